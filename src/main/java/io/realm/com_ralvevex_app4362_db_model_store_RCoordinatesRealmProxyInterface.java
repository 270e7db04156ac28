/*
 * Getter and setter pairs for the two double coordinates of a stored coordinates row.
 */
package io.realm;

public interface com_ralvevex_app4362_db_model_store_RCoordinatesRealmProxyInterface {
    public double realmGet$mLatitude();
    public void realmSet$mLatitude(double value);
    public double realmGet$mLongitude();
    public void realmSet$mLongitude(double value);
}
