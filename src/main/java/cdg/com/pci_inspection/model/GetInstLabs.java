/*
 * Holds one lab record as four String values set by the constructor and exposed through plain
 * getters and setters. No value is checked or converted, and a setter call replaces the stored
 * value outright.
 */
package cdg.com.pci_inspection.model;

public class GetInstLabs {
    private String course_id;
    private String labs_available;
    private String dept_id;
    private String deptname;

    /**
     * The parameter order is course_id, labs_available, dept_id, deptname. Every parameter is a
     * String, so a swapped pair still compiles and stores values in the wrong fields.
     */
    public GetInstLabs(String course_id, String labs_available, String dept_id, String deptname) {
        this.course_id = course_id;
        this.labs_available = labs_available;
        this.dept_id = dept_id;
        this.deptname = deptname;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getLabs_available() {
        return labs_available;
    }

    public void setLabs_available(String labs_available) {
        this.labs_available = labs_available;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }
}
