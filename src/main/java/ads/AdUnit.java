package ads;

/**
 * One named ad unit of the ad settings: the name the screens ask for and the network's unit id.
 */
public class AdUnit {
    String name;
    String unitId;

    public AdUnit(String name, String unitId) {
        this.name = name;
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
