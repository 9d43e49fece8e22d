/*
 * Builds a fixed palette of opaque ARGB colors, each a ColorItem whose name is its numeric id as
 * text, and offers a lazily created shared instance. The constructor fills the list once. Lookups
 * scan that list in insertion order. Static helpers test single items for pure black or full
 * transparency, and createNoneItem builds a stand-alone "no color" entry that the list never
 * contains.
 */
package app.colorpalette;

import com.velritia.collage.view.compose.color.ColorItem;

import java.util.ArrayList;
import java.util.List;

public class ColorPalette {
    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static ColorPalette instance;
    /**
     * Public and final, but the list itself stays mutable, so callers can add to or reorder the
     * palette every other user sees.
     */
    public final List<ColorItem> colors;

    /**
     * The constructor is public, so callers can also build separate palettes alongside the shared
     * one.
     */
    public ColorPalette() {
        this.colors = new ArrayList<>();
        populateColors();
    }

    /**
     * The same id goes into resId and, as a string, into name; findResIdByColor later reads the id
     * back from name, not resId.
     */
    private ColorItem createColor(int resId, String name, int color) {
        ColorItem item = new ColorItem();
        item.resId = resId;
        item.setName(name);
        item.setColor(color);
        return item;
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both passed the outer test from each building a
     * palette.
     */
    public static ColorPalette getInstance() {
        if (instance == null) {
            synchronized (ColorPalette.class) {
                if (instance == null) {
                    instance = new ColorPalette();
                }
            }
        }
        return instance;
    }

    /**
     * The list order is the display and search order, not sorted by id; for example, id 65 comes
     * third, after 1 and 2.
     */
    private void populateColors() {
        List<ColorItem> tempColors = new ArrayList<>();

        // Every value has alpha 0xFF, so none of these entries passes isTransparent.
        tempColors.add(createColor(1, "1", 0xFF000000));
        tempColors.add(createColor(2, "2", 0xFFC1C6CA));
        tempColors.add(createColor(65, "65", 0xFF181A20));
        tempColors.add(createColor(3, "3", 0xFFFFFFFF));
        tempColors.add(createColor(20, "20", 0xFFE5E6FA));
        tempColors.add(createColor(29, "29", 0xFFC1E4E8));
        tempColors.add(createColor(45, "45", 0xFFF6B978));
        tempColors.add(createColor(52, "52", 0xFFE0AA12));
        tempColors.add(createColor(56, "56", 0xFFF2A0A2));
        tempColors.add(createColor(15, "15", 0xFFB3ADAC));
        tempColors.add(createColor(19, "19", 0xFF6F4B3D));
        tempColors.add(createColor(36, "36", 0xFFABCF53));
        tempColors.add(createColor(27, "27", 0xFF986EF2));
        tempColors.add(createColor(11, "11", 0xFFFE4F88));
        tempColors.add(createColor(4, "4", 0xFF27CAFF));
        tempColors.add(createColor(5, "5", 0xFF1673FF));
        tempColors.add(createColor(6, "6", 0xFFFC9314));
        tempColors.add(createColor(7, "7", 0xFFED6801));
        tempColors.add(createColor(8, "8", 0xFFFFEB01));
        tempColors.add(createColor(9, "9", 0xFFFF0000));
        tempColors.add(createColor(10, "10", 0XFFE80030));
        tempColors.add(createColor(12, "12", 0xFFE5E5E7));
        tempColors.add(createColor(13, "13", 0xFF9DA1A4));
        tempColors.add(createColor(14, "14", 0xFFD3CCC6));
        tempColors.add(createColor(16, "16", 0xFFA68F87));
        tempColors.add(createColor(17, "17", 0xFF928179));
        tempColors.add(createColor(18, "18", 0xFFB38C6F));
        tempColors.add(createColor(21, "21", 0xFFD0C0D7));
        tempColors.add(createColor(22, "22", 0xFFCCA6BF));
        tempColors.add(createColor(23, "23", 0xFFA69ABE));
        tempColors.add(createColor(24, "24", 0xFFA37BB8));
        tempColors.add(createColor(25, "25", 0xFFCD77FE));
        tempColors.add(createColor(26, "26", 0xFFBC54EF));
        tempColors.add(createColor(28, "28", 0xFFEBF7F7));
        tempColors.add(createColor(30, "30", 0xFFA7EEE6));
        tempColors.add(createColor(31, "31", 0xFFA0D8EF));
        tempColors.add(createColor(32, "32", 0xFF84A2D4));
        tempColors.add(createColor(33, "33", 0xFF1D50A3));
        tempColors.add(createColor(34, "34", 0xFFE0EBAF));
        tempColors.add(createColor(35, "35", 0XFFC8DC69));
        tempColors.add(createColor(37, "37", 0xFF93CA76));
        tempColors.add(createColor(38, "38", 0xFF19D2B2));
        tempColors.add(createColor(39, "39", 0xFF00A597));
        tempColors.add(createColor(40, "40", 0xFF00A381));
        tempColors.add(createColor(41, "41", 0xFF006E55));
        tempColors.add(createColor(42, "42", 0xFFF2F3B1));
        tempColors.add(createColor(43, "43", 0xFFF9E58C));
        tempColors.add(createColor(44, "44", 0XFFFCD675));
        tempColors.add(createColor(46, "46", 0XFFF6AC94));
        tempColors.add(createColor(47, "47", 0XFFEF7800));
        tempColors.add(createColor(48, "48", 0XFFEB5606));
        tempColors.add(createColor(49, "49", 0XFFF7511A));
        tempColors.add(createColor(50, "50", 0XFFFFD900));
        tempColors.add(createColor(51, "51", 0XFFF7B500));
        tempColors.add(createColor(53, "53", 0XFFFEEFF2));
        tempColors.add(createColor(54, "54", 0XFFF7D5D3));
        tempColors.add(createColor(55, "55", 0XFFF8BEBA));
        tempColors.add(createColor(57, "57", 0XFFE597B1));
        tempColors.add(createColor(58, "58", 0XFFEF827D));
        tempColors.add(createColor(59, "59", 0XFFEB6D71));
        tempColors.add(createColor(60, "60", 0XFFEB6FA5));
        tempColors.add(createColor(61, "61", 0XFFE95295));
        tempColors.add(createColor(62, "62", 0XFFE85464));
        tempColors.add(createColor(63, "63", 0XFFB90000));
        tempColors.add(createColor(64, "64", 0XFFA52141));

        // Entries are added in one call after the full list is built.
        colors.addAll(tempColors);
    }

    // 辅助方法：检查是否是黑色
    public static boolean isBlack(ColorItem colorItem) {
        // Compares the whole ARGB int, so alpha counts: 0xFF000000 matches, while a see-through
        // black such as 0x80000000 does not.
        return colorItem.getColor() == 0xFF000000;
    }

    // 辅助方法：检查是否是透明色
    public static boolean isTransparent(ColorItem colorItem) {
        // Only an exact zero int matches; 0x00FFFFFF is fully transparent in ARGB but still
        // returns false.
        return colorItem.getColor() == 0x00000000;
    }

    /**
     * Linear scan that returns the first matching entry's name as an int, or -1 if nothing
     * matches; for example, 0xFF1673FF finds the entry named "5" and returns 5. Passing 0 also
     * returns -1, because no palette color is zero.
     */
    public int findResIdByColor(int color) {
        for (int i = 0; i < colors.size(); i++) {
            ColorItem item = colors.get(i);
            if (color == item.getColor()) {
                // Throws NumberFormatException if a caller has added an item whose name is not an
                // integer.
                return Integer.parseInt(item.getName());
            }
        }
        return -1;
    }

    /**
     * Color 0 makes isTransparent true, and name "-1" equals the value findResIdByColor returns
     * for an unknown color; resId is never set here.
     */
    public ColorItem createNoneItem(){
        ColorItem colorItem=new ColorItem();
        colorItem.setColor(0x0);
        colorItem.setName("-1");
        return colorItem;
    }
}
