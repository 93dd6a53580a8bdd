/*
 * Holds five String values supplied at construction, plus editTextValue and radiobuttonValue,
 * which only their setters fill, with no validation. Its fields and constructor order match
 * GetInstitute_IR_Extapprovl and GetInstitute_IR_newcourse.
 */
package cdg.com.pci_inspection.model;

public class GetInstitute_IR_intake {
    private String editTextValue;
    private String radiobuttonValue;
    /**
     * These five fields are package-private, not private. Classes in cdg.com.pci_inspection.model
     * can read or assign them directly, bypassing the accessors.
     */
    String course_id;
    String apprvd_upto;
    String course_name;
    String extension_approval;
    String message;

    public String getEditTextValue() {
        return editTextValue;
    }

    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
    }

    public String getRadiobuttonValue() {
        return radiobuttonValue;
    }

    public void setRadiobuttonValue(String radiobuttonValue) {
        this.radiobuttonValue = radiobuttonValue;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getApprvd_upto() {
        return apprvd_upto;
    }

    public void setApprvd_upto(String apprvd_upto) {
        this.apprvd_upto = apprvd_upto;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getExtension_approval() {
        return extension_approval;
    }

    public void setExtension_approval(String extension_approval) {
        this.extension_approval = extension_approval;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The parameter order is course_id, apprvd_upto, course_name, extension_approval, message.
     * Since all are Strings, a swapped pair compiles unnoticed. editTextValue and radiobuttonValue
     * are not assigned here and stay null until set.
     */
    public GetInstitute_IR_intake(String course_id, String apprvd_upto, String course_name, String extension_approval, String message) {
        this.course_id = course_id;
        this.apprvd_upto = apprvd_upto;
        this.course_name = course_name;
        this.extension_approval = extension_approval;
        this.message = message;
    }
}
