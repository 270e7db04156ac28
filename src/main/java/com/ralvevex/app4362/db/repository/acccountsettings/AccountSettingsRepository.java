/*
 * Stores AccountSettings in the default Realm. add deletes every stored RAccountSettings before
 * writing the new record, and first reads a record back. The Realm instance is opened when the
 * repository is created and held until close, so each repository must be closed after use.
 */
package com.ralvevex.app4362.db.repository.acccountsettings;

import com.ralvevex.app4362.db.RealmUtils;
import com.ralvevex.app4362.db.model.accountsettings.RAccountSettings;
import com.ralvevex.app4362.db.repository.Repository;
import com.ralvevex.app4362.model.account.AccountSettings;

import io.realm.Realm;

public class AccountSettingsRepository extends Repository<AccountSettings> {

    private final Realm mRealm = Realm.getDefaultInstance();

    @Override
    public void add(AccountSettings settings) {
        //clean old settings, we maintain only one record
        RealmUtils.removeAll(mRealm, RAccountSettings.class);
        // A plain RAccountSettings serves as the converter handed to RealmUtils.
        RAccountSettings rAppSettings = new RAccountSettings();
        RealmUtils.add(mRealm, settings, rAppSettings);
    }

    @Override
    public void remove(AccountSettings settings) {}

    @Override
    public AccountSettings first() {
        RAccountSettings rAppSettings = new RAccountSettings();
        return RealmUtils.first(mRealm, RAccountSettings.class, rAppSettings);
    }

    @Override
    public void close()  {
        mRealm.close();
    }
}
