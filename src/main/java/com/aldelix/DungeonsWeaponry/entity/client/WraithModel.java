/*
 * Fixes NamedGeoModel's name to "wraith" for WraithEntity.
 */
package com.aldelix.DungeonsWeaponry.entity.client;

import com.aldelix.DungeonsWeaponry.entity.custom.WraithEntity;

public class WraithModel extends NamedGeoModel<WraithEntity> {
    public WraithModel() {
        super("wraith");
    }
}
