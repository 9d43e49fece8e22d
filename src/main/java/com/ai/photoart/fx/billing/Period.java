/*
 * An immutable amount of years, months and days, built through factory methods or parsed from text
 * with a regex held in a decoded pattern string. parse reads groups 1 to 5 into a sign flag,
 * years, months, weeks and days. It folds weeks into days by multiplying by seven, so a Period
 * never stores weeks. Every instance comes from create, which returns the shared ZERO for all-zero
 * values, and isZero depends on that identity.
 */
package com.ai.photoart.fx.billing;

import com.ai.photoart.fx.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Period {

    /**
     * The pattern for parsing.
     */
    private static final Pattern PERIOD_PATTERN = Pattern.compile(
            StringDecoder.decode("", ""), Pattern.CASE_INSENSITIVE);

    /**
     * Returned by create for every all-zero input; the constructor is private and is called only
     * here and in create.
     */
    public static final Period ZERO = new Period(0, 0, 0);

    /**
     * The number of years.
     */
    private final int years;
    /**
     * The number of months.
     */
    private final int months;
    /**
     * The number of days.
     */
    private final int days;

    private Period(int years, int months, int days) {
        this.years = years;
        this.months = months;
        this.days = days;
    }

    /**
     * Multiplies in long and checks that the int cast keeps the value; 400000000 times 7 is
     * 2800000000, which is above 2147483647, so the cast differs and it throws.
     */
    public static int multiplyExact(int x, int y) {
        long r = (long) x * (long) y;
        int ri = (int) r;
        if (ri != r) {
            throw new ArithmeticException(
                    StringDecoder.decode("", ""));
        }
        return ri;
    }

    /**
     * Example: 2147483647 plus 1 wraps to -2147483648; x and y are both positive and r is
     * negative, so both XORs have the sign bit set, their AND is negative, and it throws.
     */
    public static int addExact(int x, int y) {
        int r = x + y;
        // Overflow iff both arguments have the opposite sign of the result
        if (((x ^ r) & (y ^ r)) < 0) {
            throw new ArithmeticException(
                    StringDecoder.decode("", ""));
        }
        return r;
    }

    private static Period create(int years, int months, int days) {
        // The bitwise OR is zero only when all three values are zero.
        if ((years | months | days) == 0) {
            return ZERO;
        }
        return new Period(years, months, days);
    }

    public static Period of(int years, int months, int days) {
        return create(years, months, days);
    }

    public static Period ofYears(int years) {
        return create(years, 0, 0);
    }

    public static Period ofMonths(int months) {
        return create(0, months, 0);
    }

    /**
     * ofWeeks(3) gives 21 days; overflow raises ArithmeticException directly.
     */
    public static Period ofWeeks(int weeks) {
        return create(0, 0, multiplyExact(weeks, 7));
    }

    public static Period ofDays(int days) {
        return create(0, 0, days);
    }

    /**
     * The whole text must match, because matches is used rather than find, and the group-1 sign
     * negates every component. Text that does not match, or that has no number groups, throws
     * NumberFormatException.
     */
    public static Period parse(CharSequence text) {
        final Matcher matcher = PERIOD_PATTERN.matcher(text);
        if (matcher.matches()) {
            int negate =
                   StringDecoder.decode("", "")
                    .equals(matcher.group(1)) ? -1 : 1;
            String yearStr = matcher.group(2);
            String monthStr = matcher.group(3);
            String weekStr = matcher.group(4);
            String dayStr = matcher.group(5);
            //check at least one number was parsed
            if (yearStr != null || monthStr != null || dayStr != null || weekStr != null) {
                try {
                    int years = parseNumber(text, yearStr, negate);
                    int months = parseNumber(text, monthStr, negate);
                    int weeks = parseNumber(text, weekStr, negate);
                    // Example: one week and two days give 2 plus 7, which is 9 days. Overflow here
                    // raises ArithmeticException, which the NumberFormatException catch below does
                    // not intercept.
                    int days = addExact(parseNumber(text, dayStr, negate), multiplyExact(weeks, 7));
                    return create(years, months, days);
                } catch (NumberFormatException ex) {
                    // The rethrow uses a decoded message and does not attach the original
                    // exception.
                    throw new NumberFormatException(
                            StringDecoder.decode("", ""));
                }
            }
        }
        throw new NumberFormatException(
                StringDecoder.decode("", ""));
    }

    /**
     * An absent group gives 0, so a missing component adds nothing. A bad digit string throws
     * NumberFormatException from parseInt. Multiplying by -1 overflows only for Integer.MIN_VALUE,
     * and that case is turned into NumberFormatException.
     */
    private static int parseNumber(CharSequence text, String str, int negate) {
        if (str == null) {
            return 0;
        }
        int val = Integer.parseInt(str);
        try {
            return multiplyExact(val, negate);
        } catch (ArithmeticException ex) {
            throw new NumberFormatException(
                    StringDecoder.decode("", ""));
        }
    }

    public int getYears() {
        return years;
    }

    public int getMonths() {
        return months;
    }

    public int getDays() {
        return days;
    }

    /**
     * An identity check is enough, because create returns ZERO for every all-zero input.
     */
    public boolean isZero() {
        return (this == ZERO);
    }

    /**
     * True when any component is below zero, so of(1, 0, -2) counts as negative.
     */
    public boolean isNegative() {
        return years < 0 || months < 0 || days < 0;
    }
}
