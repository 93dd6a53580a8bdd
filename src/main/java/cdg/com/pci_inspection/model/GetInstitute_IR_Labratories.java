/*
 * Holds eight String values supplied at construction, plus editTextValue and radiobuttonValue,
 * which only their setters fill. Every field has a plain getter and setter; nothing is validated,
 * so no_of_labs and area are kept as text exactly as given.
 */
package cdg.com.pci_inspection.model;

public class GetInstitute_IR_Labratories {

    /**
     * The constructor does not assign this field or radiobuttonValue. Both read as null until
     * their setters run, and callers must handle that.
     */
    private String editTextValue;
    private String radiobuttonValue;
    private String area;
    private String shortcomings;
    private String gas;
    private String name;
    private String no_of_labs;
    private String electricity;
    private String message;
    private String water;

    /**
     * The parameter order is area, shortcomings, gas, name, no_of_labs, electricity, message,
     * water. With eight String parameters, a misordered call still compiles and silently stores
     * values in the wrong fields, so callers must match this order.
     */
    public GetInstitute_IR_Labratories(String area, String shortcomings, String gas, String name, String no_of_labs, String electricity, String message, String water) {
        this.area = area;
        this.shortcomings = shortcomings;
        this.gas = gas;
        this.name = name;
        this.no_of_labs = no_of_labs;
        this.electricity = electricity;
        this.message = message;
        this.water = water;
    }

    public String getEditTextValue() {
        return editTextValue;
    }

    /**
     * Overwrites any earlier value. Passing null puts the field back into its unset state.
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getShortcomings() {
        return shortcomings;
    }

    public void setShortcomings(String shortcomings) {
        this.shortcomings = shortcomings;
    }

    public String getGas() {
        return gas;
    }

    public void setGas(String gas) {
        this.gas = gas;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo_of_labs() {
        return no_of_labs;
    }

    public void setNo_of_labs(String no_of_labs) {
        this.no_of_labs = no_of_labs;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }
}
