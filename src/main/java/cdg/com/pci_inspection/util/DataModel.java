package cdg.com.pci_inspection.util;

/**
 * One tile of the inspection menu: its text, icon and background colour.
 */
public class DataModel {

    public String text;
    public int drawable;
    public String color;

    public DataModel(String t, int d, String c) {
        text = t;
        drawable = d;
        color = c;
    }
}
