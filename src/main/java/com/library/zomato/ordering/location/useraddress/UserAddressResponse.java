package com.library.zomato.ordering.location.useraddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.User;

import java.io.Serializable;

/** The saved-addresses response: the [user] with their addresses, also read as the body. */
public class UserAddressResponse implements Serializable {

    @SerializedName("user") @Expose
    private User user;

    public User getUser() { return user; }

    public User getBody() { return user; }
}
