/*
 * Holds six String values supplied at construction, plus editTextValue and radiobuttonValue, which
 * only their setters fill. Every field has a plain getter and setter, and nothing is validated or
 * converted.
 */
package cdg.com.pci_inspection.model;

public class GetInstituteIRCurntextension {
    /**
     * Neither this field nor radiobuttonValue is assigned by the constructor, so both read as null
     * on a fresh instance until their setters run. Callers that read them must handle null.
     */
    private String editTextValue;
    private String radiobuttonValue;
    private String course_id;
    private String course_name;
    private String approval;
    private String exte_intake;
    private String exte_aca_session;
    private String message;

    public String getEditTextValue() {
        return editTextValue;
    }

    /**
     * Works independently of the constructor. A later call overwrites the earlier value, and
     * passing null returns the field to its unset state.
     */
    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
    }

    public String getRadiobuttonValue() {
        return radiobuttonValue;
    }

    public void setRadiobuttonValue(String radiobuttonValue) {
        this.radiobuttonValue = radiobuttonValue;
    }

    /**
     * The parameter order (course_id, course_name, approval, exte_intake, exte_aca_session,
     * message) differs from the field declaration order. Because every parameter is a String, a
     * misordered call still compiles and stores values in the wrong fields.
     */
    public GetInstituteIRCurntextension(String course_id, String course_name, String approval, String exte_intake, String exte_aca_session, String message) {
        this.course_id = course_id;
        this.course_name = course_name;
        this.approval = approval;
        this.exte_intake = exte_intake;
        this.exte_aca_session = exte_aca_session;
        this.message = message;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public String getExte_intake() {
        return exte_intake;
    }

    public void setExte_intake(String exte_intake) {
        this.exte_intake = exte_intake;
    }

    public String getExte_aca_session() {
        return exte_aca_session;
    }

    public void setExte_aca_session(String exte_aca_session) {
        this.exte_aca_session = exte_aca_session;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
