package com.ralvevex.app4362.db.model.mycart.newcart;

import io.realm.RealmObject;

/**
 * Link target of RAdditionalProduct's dimension list (see its proxy interface); the cart itself is
 * stored as JSON, so no fields are read or written.
 */
public class RDimension extends RealmObject {
}
