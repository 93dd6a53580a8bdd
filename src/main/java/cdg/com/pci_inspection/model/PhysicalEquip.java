package cdg.com.pci_inspection.model;

/**
 * One equipment item of a department: its id and name.
 */
public class PhysicalEquip {
    private String equipid;
    private String equipname;

    public PhysicalEquip(String equipid, String equipname) {
        this.equipid = equipid;
        this.equipname = equipname;
    }

    public String getEquipid() {
        return equipid;
    }

    public String getEquipname() {
        return equipname;
    }
}
