package com.altelor.photoframes.engagement;

/**
 * Builds the downloadable-font query for a family, in the form FontsContractCompat reads:
 * "name=<family>".
 */
class FontQueryBuilder {
    String familyName;

    FontQueryBuilder(String familyName) {
        this.familyName = familyName;
    }

    /**
     * The family is inserted as is, with no escaping. For example, "Roboto" gives "name=Roboto".
     */
    String build() {
        return "name=" + familyName;
    }
}
