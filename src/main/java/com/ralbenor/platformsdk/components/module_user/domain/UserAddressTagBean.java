/*
 * Serializable tag attached to an address, holding a string id, a selection flag and a name.
 */
package com.ralbenor.platformsdk.components.module_user.domain;

import java.io.Serializable;

public class UserAddressTagBean implements Serializable {

    private String id;
    private String is_selected;
    private String name;

    public String getId() {
        return id;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Each value is quoted, so an unset field prints as 'null', for example
        // UserAddressTagBean{id='null', is_selected='null', name='null'}.
        return new StringBuilder("UserAddressTagBean{").append("id='").append(id).append('\'').append(", is_selected='").append(is_selected).append('\'').append(", name='").append(name).append('\'').append('}').toString();
    }
}
