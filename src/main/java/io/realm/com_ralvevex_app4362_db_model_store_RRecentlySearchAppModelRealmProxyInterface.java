/*
 * Getter and setter for the list of app rows kept as the recent search models.
 */
package io.realm;

import com.ralvevex.app4362.db.model.store.RAppModel;

public interface com_ralvevex_app4362_db_model_store_RRecentlySearchAppModelRealmProxyInterface {
    public RealmList<RAppModel> realmGet$mSearchModels();
    public void realmSet$mSearchModels(RealmList<RAppModel> value);
}
