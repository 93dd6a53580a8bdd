/*
 * Holds six String values supplied at construction, plus editTextValue and radiobuttonValue, which
 * only their setters fill. Each field has a plain getter and setter, with no checks, trimming or
 * conversion.
 */
package cdg.com.pci_inspection.model;

public class GetInstituteIR_Curntapproval {

    /**
     * This field and radiobuttonValue are left out of the constructor, so both stay null until
     * setEditTextValue and setRadiobuttonValue are called. Code reading them from a fresh instance
     * must allow for null.
     */
    private String editTextValue;
    private String radiobuttonValue;
    private String course_id;
    private String appr_aca_session;
    private String approval;
    private String appr_intake;
    private String message;
    private String course_name;

    /**
     * The parameter order is course_id, appr_aca_session, approval, appr_intake, message,
     * course_name. course_name comes last even though its accessors are declared first. All six
     * are Strings, so a misordered call compiles and silently fills the wrong fields.
     */
    public GetInstituteIR_Curntapproval(String course_id, String appr_aca_session, String approval, String appr_intake, String message, String course_name) {
        this.course_id = course_id;
        this.appr_aca_session = appr_aca_session;
        this.approval = approval;
        this.appr_intake = appr_intake;
        this.message = message;
        this.course_name = course_name;
    }


    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getAppr_aca_session() {
        return appr_aca_session;
    }

    public void setAppr_aca_session(String appr_aca_session) {
        this.appr_aca_session = appr_aca_session;
    }

    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public String getAppr_intake() {
        return appr_intake;
    }

    public void setAppr_intake(String appr_intake) {
        this.appr_intake = appr_intake;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEditTextValue() {
        return editTextValue;
    }

    public void setEditTextValue(String editTextValue) {
        // Overwrites any earlier value. Passing null puts the field back into the state it has
        // right after construction.
        this.editTextValue = editTextValue;
    }

    public String getRadiobuttonValue() {
        return radiobuttonValue;
    }

    public void setRadiobuttonValue(String radiobuttonValue) {
        this.radiobuttonValue = radiobuttonValue;
    }
}
