/*
 * Holds six String values supplied at construction, plus editTextValue and radiobuttonValue, which
 * only their setters fill. Every field has a plain getter and setter, with no validation or
 * conversion.
 */
package cdg.com.pci_inspection.model;

public class GetInstitute_IR_Avalreq {

    /**
     * Neither this field nor radiobuttonValue is set by the constructor, so both read as null
     * until their setters are called. Callers reading them on a fresh instance must handle null.
     */
    private String editTextValue;
    private String radiobuttonValue;
    private String avialble_equipment;
    private String laboratory;
    private String defcny_equipnts;
    private String deficn_ir_rectified;
    private String message;
    private String pending_deficience;

    /**
     * The parameter order is avialble_equipment, laboratory, defcny_equipnts, deficn_ir_rectified,
     * message, pending_deficience. Because every parameter is a String, a misordered call still
     * compiles and puts values in the wrong fields.
     */
    public GetInstitute_IR_Avalreq(String avialble_equipment, String laboratory, String defcny_equipnts, String deficn_ir_rectified, String message, String pending_deficience) {
        this.avialble_equipment = avialble_equipment;
        this.laboratory = laboratory;
        this.defcny_equipnts = defcny_equipnts;
        this.deficn_ir_rectified = deficn_ir_rectified;
        this.message = message;
        this.pending_deficience = pending_deficience;
    }



    public String getRadiobuttonValue() {
        return radiobuttonValue;
    }

    /**
     * Overwrites any earlier value. Passing null returns the field to the unset state it has after
     * construction.
     */
    public void setRadiobuttonValue(String radiobuttonValue) {
        this.radiobuttonValue = radiobuttonValue;
    }

    public String getEditTextValue() {
        return editTextValue;
    }

    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
    }

    public String getAvialble_equipment() {
        return avialble_equipment;
    }

    public void setAvialble_equipment(String avialble_equipment) {
        this.avialble_equipment = avialble_equipment;
    }

    public String getLaboratory() {
        return laboratory;
    }

    public void setLaboratory(String laboratory) {
        this.laboratory = laboratory;
    }

    public String getDefcny_equipnts() {
        return defcny_equipnts;
    }

    public void setDefcny_equipnts(String defcny_equipnts) {
        this.defcny_equipnts = defcny_equipnts;
    }

    public String getDeficn_ir_rectified() {
        return deficn_ir_rectified;
    }

    public void setDeficn_ir_rectified(String deficn_ir_rectified) {
        this.deficn_ir_rectified = deficn_ir_rectified;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPending_deficience() {
        return pending_deficience;
    }

    public void setPending_deficience(String pending_deficience) {
        this.pending_deficience = pending_deficience;
    }
}
