/*
 * Holds seven String values supplied at construction, plus editTextValue and radiobuttonValue,
 * which only their setters fill. Each field has a plain getter and setter with no checks, so
 * values such as teaching_exp and mobile stay raw text exactly as passed in.
 */
package cdg.com.pci_inspection.model;

public class GetInstitute_IR_FacultyMpharm {

    /**
     * This field and radiobuttonValue are left out of the constructor, so both read as null on a
     * new instance until their setters are called. Any caller reading them must allow for null.
     */
    private String editTextValue;
    private String radiobuttonValue;
    private String faculty_name;
    private String qualification;
    private String teaching_exp;
    private String designation_name;
    private String faculty_id;
    private String mobile;
    private String message;

    /**
     * The parameter order is faculty_name, qualification, teaching_exp, designation_name,
     * faculty_id, mobile, message. With seven String parameters, the compiler cannot flag a
     * swapped pair, so callers must keep this exact order.
     */
    public GetInstitute_IR_FacultyMpharm(String faculty_name, String qualification, String teaching_exp, String designation_name, String faculty_id, String mobile, String message) {
        this.faculty_name = faculty_name;
        this.qualification = qualification;
        this.teaching_exp = teaching_exp;
        this.designation_name = designation_name;
        this.faculty_id = faculty_id;
        this.mobile = mobile;
        this.message = message;
    }

    public String getEditTextValue() {
        return editTextValue;
    }

    /**
     * Replaces any earlier value. Passing null returns the field to the state it has after
     * construction.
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

    public String getFaculty_name() {
        return faculty_name;
    }

    public void setFaculty_name(String faculty_name) {
        this.faculty_name = faculty_name;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getTeaching_exp() {
        return teaching_exp;
    }

    public void setTeaching_exp(String teaching_exp) {
        this.teaching_exp = teaching_exp;
    }

    public String getDesignation_name() {
        return designation_name;
    }

    public void setDesignation_name(String designation_name) {
        this.designation_name = designation_name;
    }

    public String getFaculty_id() {
        return faculty_id;
    }

    public void setFaculty_id(String faculty_id) {
        this.faculty_id = faculty_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
