package com.dornenex.ppbluetoothkit.core;

public class AuthStarter {
}
