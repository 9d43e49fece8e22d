package com.vellaria.ad.util.customuservalue;

import java.util.HashMap;
import java.util.Map;

/**
 * One behaviour requirement of a {@link CustomEventCondition}: the behaviour count range
 * (-1: no bound), the value coefficient, and optional per-key coefficients in {@code data}.
 */
public class CustomEventConditionDetail {
    private String behavior;
    private int minTimes = -1;
    private int maxTimes = -1;
    private double coefficient;
    private Map<String, Object> data;

    public String getBehavior() {
        return behavior;
    }

    public int getMinTimes() {
        return minTimes;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public double getCoefficient() {
        return coefficient;
    }

    /** The data entries whose values are numbers (numeric strings included), as doubles. */
    public Map<String, Double> getDataAsMapStrDouble() {
        if (data == null) {
            return null;
        }
        Map<String, Double> out = new HashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Number) {
                out.put(e.getKey(), ((Number) v).doubleValue());
            } else if (v != null) {
                try {
                    out.put(e.getKey(), Double.parseDouble(v.toString()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return out;
    }
}
