/*
 * Pairs an irreport_id with an irreport_name as two unchecked Strings, each with a plain getter
 * and setter.
 */
package cdg.com.pci_inspection.model;

public class GetIrReport {
    private String irreport_id;
    private String irreport_name;

    /**
     * The id comes first and the name second. Both are Strings, so swapping them compiles without
     * error.
     */
    public GetIrReport(String irreport_id, String irreport_name) {
        this.irreport_id = irreport_id;
        this.irreport_name = irreport_name;
    }

    public String getIrreport_id() {
        return irreport_id;
    }

    public void setIrreport_id(String irreport_id) {
        this.irreport_id = irreport_id;
    }

    public String getIrreport_name() {
        return irreport_name;
    }

    public void setIrreport_name(String irreport_name) {
        this.irreport_name = irreport_name;
    }
}
