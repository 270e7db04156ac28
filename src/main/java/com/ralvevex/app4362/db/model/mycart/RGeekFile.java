package com.ralvevex.app4362.db.model.mycart;

import io.realm.RealmObject;

/**
 * Link target of the cart rows' file and price lists (see the mycart proxy interfaces); the cart
 * itself is stored as JSON, so no fields are read or written.
 */
public class RGeekFile extends RealmObject {
}
