package com.dornenex.ppbluetoothkit.core;

public class HistoryConstants {
}
