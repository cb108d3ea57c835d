package ads;

/**
 * One ad unit of the ad settings: the network's unit id.
 */
public class AdUnit {
    /**
     * The id is stored as given. AdConfig passes it trimmed, and it may be empty.
     */
    String unitId;

    public AdUnit(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
