package com.ralvevex.app4362.model.about;

/**
 * One business of the all-businesses map response. The app reads none of its fields yet.
 */
public class AppDetailsOnMapModel {
}
