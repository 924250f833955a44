/*
 * Fixes NamedGeoModel's name to "wildfire" for WildfireEntity.
 */
package com.aldelix.DungeonsWeaponry.entity.client;

import com.aldelix.DungeonsWeaponry.entity.custom.WildfireEntity;

public class WildfireModel extends NamedGeoModel<WildfireEntity> {
    public WildfireModel() {
        super("wildfire");
    }
}
