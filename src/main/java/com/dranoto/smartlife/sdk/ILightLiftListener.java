package com.dranoto.smartlife.sdk;

/** Events of the lift-light (elevator) part of the Lope SDK. */
public interface ILightLiftListener {
}
