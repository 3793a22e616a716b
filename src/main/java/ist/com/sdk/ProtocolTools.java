/*
 * Builds outgoing command frames and interprets reply frames for a family of transmitters,
 * choosing the routine from the value that EDevice.geteGattMessage() returns. Nearly every public
 * method belongs to a request/response pair. The request side returns a byte array, and the
 * response side turns received bytes into a boolean, an int code, a String or a result object; the
 * byte work is done by static methods of ProtocolToolsHolder. A null device usually selects a
 * generic routine, while an unhandled device type gets null, false or a fixed default. No instance
 * fields exist, so calls share no state here, and the nested Verify and Glucose classes carry
 * results, with Glucose also able to decode raw records from a ByteBuffer.
 */
package ist.com.sdk;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless dispatcher over device types. CT2_5, CT3_NORVEFEN, CT3_PLUS, CT3_ULTRASONIC and CT4
 * usually share the CT2_5 routine, CT3 mostly has its own, and CT5 varies from command to command.
 * Adding a model therefore means extending every if-chain below that should accept it, because
 * each chain compares the type with == one value at a time and silently falls through otherwise.
 */
public class ProtocolTools {
    /**
     * SUCCESS is 0 and FAIL is 255, with the three CHECK_FAIL codes 1 to 3 between them, so the
     * five public codes never collide when a caller compares an int result against them.
     */
    public final static int SUCCESS = 0;
    public final static int FAIL = 255;

    public final static int CHECK_FAIL_POWER = 1;
    public final static int CHECK_FAIL_TEMPERATURE = 2;
    public final static int CHECK_FAIL_IW = 3;

    /**
     * Instances hold nothing, so one instance can serve every device and every thread without
     * coordination inside this class.
     */
    public ProtocolTools() {
    }

    /**
     * Static, unlike most methods here. Only CT5 has a name query, and each call returns a new
     * four-byte array, so the caller may change it freely. Any other type yields null. The device
     * must not be null, because geteGattMessage is called on it with no check, which throws
     * NullPointerException.
     */
    public static byte[] getDeviceName_request(EDevice device) {
        if (device.geteGattMessage() == EGattMessage.CT5) {
            return new byte[]{59, 85, -86, 58};
        }
        return null;
    }

    /**
     * Static partner of getDeviceName_request: CT5 bytes go to
     * ProtocolToolsHolder.getDeviceName_response, and every other type returns null. As with the
     * request, the device must be non-null because geteGattMessage is called on it directly.
     */
    public static String getDeviceName_response(byte[] bytes, EDevice device) {
        if (device.geteGattMessage() == EGattMessage.CT5) {
            return ProtocolToolsHolder.getDeviceName_response(bytes);
        }
        return null;
    }

    /**
     * Passes the ids with the fixed command byte 0x31 to the CT5 builder. A null device or any
     * other type yields null, so a caller must check the result before writing it to the device.
     */
    public byte[] checkID_request(int[] ids, EDevice device) {
        byte transcode = (byte) 0x31;
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.checkIDRequest_CT5(ids, transcode);
            }
        }
        return null;
    }

    /**
     * Returns false for any type but CT5, so a caller cannot tell an unsupported device from a
     * rejected ID. There is no null check, so the device must be non-null.
     */
    public boolean checkID_response(byte[] bytes, EDevice device) {
        if (device.geteGattMessage() == EGattMessage.CT5) {
            return ProtocolToolsHolder.checkIDResponse_CT5(bytes);
        }
        return false;
    }

    /**
     * Builds a CT5 frame from the IMEI string with the fixed command byte 0x41. A null device or
     * any other type yields null.
     */
    public byte[] checkKCipher(String imeiString, EDevice device) {
        byte transcode = (byte) 0x41;
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.getCipher_CT5(imeiString, transcode);
            }
        }
        return null;
    }

    /**
     * Shorthand for check_request(null), which skips every branch and returns the generic
     * checkRequest frame.
     */
    public byte[] check_request() {
        return this.check_request(null);
    }

    /**
     * CT3 has its own builder, while CT2_5, the three CT3 variants, CT4 and CT5 all share
     * checkRequest_CT2_5. A null device or an unlisted type falls through to the generic
     * checkRequest instead of returning null.
     */
    public byte[] check_request(EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.checkRequest_CT3();
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.checkRequest_CT2_5();
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.checkRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.checkRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.checkRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.checkRequest_CT2_5();
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.checkRequest_CT2_5();
            }
        }
        return ProtocolToolsHolder.checkRequest();
    }

    /**
     * Shorthand that reaches the generic checkResponse parser through a null device.
     */
    public int check_response(byte[] bytes) {
        return this.check_response(bytes, null);
    }

    /**
     * Replies are split more finely than requests. CT3 and CT2_5 each have their own parser.
     * CT3_NORVEFEN, CT3_PLUS, CT3_ULTRASONIC and CT4 share checkResponse_CT3_A. CT5 has its own.
     * Unlisted types and a null device use the generic parser.
     */
    public int check_response(byte[] bytes, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.checkResponse_CT3(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.checkResponse_CT2_5(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.checkResponse_CT3_A(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.checkResponse_CT3_A(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.checkResponse_CT3_A(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.checkResponse_CT3_A(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.checkResponse_CT5(bytes);
            }
        }
        return ProtocolToolsHolder.checkResponse(bytes);
    }

    /**
     * Same routing as check_response, except that the float x is forwarded to the CT3, CT3_A and
     * CT5 parsers. CT2_5 uses the one-argument parser and ignores x. A null or unlisted device
     * uses the generic checkResponse, also without x.
     */
    public int check_response2(byte[] bytes, EDevice device, float x) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.checkResponse_CT3_2(bytes, x);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.checkResponse_CT2_5(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.checkResponse_CT3_A_2(bytes, x);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.checkResponse_CT3_A_2(bytes, x);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.checkResponse_CT3_A_2(bytes, x);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.checkResponse_CT3_A_2(bytes, x);
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.checkResponse_CT5_2(bytes, x);
            }
        }
        return ProtocolToolsHolder.checkResponse(bytes);
    }

    /**
     * Test variant of the check reply. Only CT3 has its own parser; every other listed type, CT5
     * included, uses checkResponseForTest_CT2_5. Null or unlisted types use checkResponseForTest.
     */
    public int check_response_test(byte[] bytes, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.checkResponseForTest_CT3(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.checkResponseForTest_CT2_5(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.checkResponseForTest_CT2_5(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.checkResponseForTest_CT2_5(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.checkResponseForTest_CT2_5(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.checkResponseForTest_CT2_5(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.checkResponseForTest_CT2_5(bytes);
            }
        }
        return ProtocolToolsHolder.checkResponseForTest(bytes);
    }

    /**
     * No device dispatch: the bytes always go to the CT3 parser, whatever transmitter produced
     * them.
     */
    public CurrentGlucose getGlucoseByTransmitter_CT3(byte[] bytes) {
        return ProtocolToolsHolder.getGlucoseByTransmitter_CT3(bytes);
    }

    /**
     * Shorthand that reaches the generic getGlucose parser through a null device.
     */
    public Glucose getGlucose(byte[] bytes) {
        return this.getGlucose(bytes, null);
    }

    /**
     * CT3 and the CT2_5 group pass the device on to their parsers. CT5 returns null before any
     * parsing, so CT5 readings are read through getCurrentGlucoseCT5 and the CT5 series methods
     * instead. Null or unlisted types use the generic parser.
     */
    public Glucose getGlucose(byte[] bytes, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.getGlucose_CT3(bytes,device);
            }else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.getGlucose_CT2_5(bytes,device);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.getGlucose_CT2_5(bytes,device);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.getGlucose_CT2_5(bytes,device);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.getGlucose_CT2_5(bytes,device);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.getGlucose_CT2_5(bytes,device);
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return null;
            }
        }
        return ProtocolToolsHolder.getGlucose(bytes);
    }

    /**
     * Defaults alternate to false, which selects the CT2_5 series parser for any non-null device.
     */
    public List<Glucose> getGlucose_series(byte[] bytes, EDevice device) {
        return this.getGlucose_series(bytes, device, false);
    }

    /**
     * With a non-null device and alternate false, the bytes go to
     * pullResponseFromTransmitter_CT2_5 whatever the device type, even CT3 or CT5. With alternate
     * true they are parsed as CurrentGlucose records by getCurrentGlucose_series, which accepts
     * only the CT2_5 group and CT4. A null device always returns null.
     */
    public List<Glucose> getGlucose_series(byte[] bytes, EDevice device, boolean alternate) {
        if (device != null) {
            if (alternate == false) {
                return ProtocolToolsHolder.pullResponseFromTransmitter_CT2_5(bytes);
            } else {
                // getCurrentGlucose_series returns null for types outside the CT2_5 group and CT4,
                // so the check below also covers unsupported devices.
                List<CurrentGlucose> currentGlucoses = this.getCurrentGlucose_series(bytes, device);
                // A null or empty list falls through to the final return null, so this branch
                // never returns an empty list.
                if (currentGlucoses != null && !currentGlucoses.isEmpty()) {
                    List<Glucose> glucoses = new ArrayList<>();
                    for (CurrentGlucose currentGlucose : currentGlucoses) {
                        // The ten-argument constructor takes explicit date values, and zeros are
                        // passed, so year, month, day, hour and minute are 0. electric stays 0
                        // because that constructor does not assign it. Only bytes, id, iw, ib and
                        // T carry over from each CurrentGlucose.
                        Glucose glucose = new Glucose(currentGlucose.getBytes(), currentGlucose.getGlucoseId(), 0, 0, 0, 0, 0, currentGlucose.getIw(), currentGlucose.getIb(), currentGlucose.getT());
                        glucoses.add(glucose);
                    }
                    return glucoses;
                }
            }
        }
        return null;
    }

    /**
     * Shorthand that reaches the generic request builder through a null device.
     */
    public byte[] glucoseByTransmitter_request(int id) {
        return this.glucoseByTransmitter_request(id, null);
    }

    /**
     * Only CT3 and the generic path build a frame. The CT2_5 group and CT4 return null, so there
     * is no single-reading request for them here. CT5 has no branch and falls through to the
     * generic getGlucoseByTransmitterRequest, as a null device does.
     */
    public byte[] glucoseByTransmitter_request(int id, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.getGlucoseByTransmitterRequest_CT3(id);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return null;
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return null;
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return null;
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return null;
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return null;
            }
        }
        return ProtocolToolsHolder.getGlucoseByTransmitterRequest(id);
    }

    /**
     * Shorthand with a null device, which is the only way this class builds a handshake frame.
     */
    public byte[] handshake_request(String imei) {
        return this.handshake_request(imei, null);
    }

    /**
     * Any non-null device returns null before the IMEI is used, so the handshake frame exists only
     * on the generic path reached with a null device.
     */
    public byte[] handshake_request(String imei, EDevice device) {
        if (device != null) {
            return null;
        }
        return ProtocolToolsHolder.handshakeRequest(imei);
    }

    /**
     * Shorthand with a null device, the only path that actually parses the reply.
     */
    public boolean handshake_response(byte[] bytes) {
        return this.handshake_response(bytes, null);
    }

    /**
     * Mirrors handshake_request: a non-null device always returns false, and only a null device
     * has its bytes parsed by handshakeResponse.
     */
    public boolean handshake_response(byte[] bytes, EDevice device) {
        if (device != null) {
            return false;
        }
        return ProtocolToolsHolder.handshakeResponse(bytes);
    }

    /**
     * Shorthand for the generic init frame through a null device.
     */
    public byte[] init_request() {
        return this.init_request(null);
    }

    /**
     * Defaults the CT5 flag to false, so a CT5 device gets the shared CT2_5 init frame.
     */
    public byte[] init_request(EDevice device) {
        return this.init_request(device, false);
    }

    /**
     * For CT5 the flag picks between two init frames: true gives initRequest_CT5, and false gives
     * the shared initRequest_CT2_5 frame. Other types ignore the flag. Null or unlisted types get
     * the generic initRequest.
     */
    public byte[] init_request(EDevice device, boolean init_request_CT5_1) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.initRequest_CT3();
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.initRequest_CT2_5();
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.initRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.initRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.initRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.initRequest_CT2_5();
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                if (init_request_CT5_1) {
                    return ProtocolToolsHolder.initRequest_CT5();
                } else {
                    return ProtocolToolsHolder.initRequest_CT2_5();
                }
            }
        }
        return ProtocolToolsHolder.initRequest();
    }

    /**
     * Shorthand that reaches the generic initResponse parser through a null device.
     */
    public boolean init_response(byte[] bytes) {
        return this.init_response(bytes, null);
    }

    /**
     * Every listed type except CT3, CT5 included, is checked with initResponse_CT2_5. A CT5 init
     * reply is therefore parsed the same way whichever of its two init frames was sent, since this
     * method has no flag. Null or unlisted types use initResponse.
     */
    public boolean init_response(byte[] bytes, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.initResponse_CT3(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.initResponse_CT2_5(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.initResponse_CT2_5(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.initResponse_CT2_5(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.initResponse_CT2_5(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.initResponse_CT2_5(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.initResponse_CT2_5(bytes);
            }
        }
        return ProtocolToolsHolder.initResponse(bytes);
    }

    /**
     * Shorthand for the generic BGMG frame through a null device.
     */
    public byte[] inputBGMG_request(int bgmg) {
        return this.inputBGMG_request(bgmg, null);
    }

    /**
     * CT3 and the CT2_5 group with the three CT3 variants have dedicated builders. CT4 and CT5
     * have no branch here and fall through to the generic inputBGMGRequest, as a null device does.
     */
    public byte[] inputBGMG_request(int bgmg, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.inputBGMGRequest_CT3(bgmg);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.inputBGMGRequest_CT2_5(bgmg);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.inputBGMGRequest_CT2_5(bgmg);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.inputBGMGRequest_CT2_5(bgmg);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.inputBGMGRequest_CT2_5(bgmg);
            }
        }
        return ProtocolToolsHolder.inputBGMGRequest(bgmg);
    }

    /**
     * Unlike most one-argument shorthands, this calls the generic parser directly rather than
     * going through a null device; both routes end at inputBGMGResponse.
     */
    public boolean inputBGMG_response(byte[] bytes) {
        return ProtocolToolsHolder.inputBGMGResponse(bytes);
    }

    /**
     * CT4 is in the CT2_5 group here, while inputBGMG_request sends CT4 through the generic
     * builder. CT5 and a null device use the generic inputBGMGResponse.
     */
    public boolean inputBGMG_response(byte[] bytes, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.inputBGMGResponse_CT3(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.inputBGMGResponse_CT2_5(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.inputBGMGResponse_CT2_5(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.inputBGMGResponse_CT2_5(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.inputBGMGResponse_CT2_5(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.inputBGMGResponse_CT2_5(bytes);
            }
        }
        return ProtocolToolsHolder.inputBGMGResponse(bytes);
    }

    /**
     * Shorthand with a null device. This always returns null, because the full method has no
     * generic fallback.
     */
    public byte[] inputKAndR_request(float k, float r) {
        return inputKAndR_request(k, r, null);
    }

    /**
     * CT3 and the CT2_5 group build the frame from k and r. CT5, any other type and a null device
     * return null, so a caller must check before writing. For CT5, k and r are taken by
     * setParameters_request instead.
     */
    public byte[] inputKAndR_request(float k, float r, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.inputKAndR_CT3(k, r);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.inputKAndR_CT2_5(k, r);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.inputKAndR_CT2_5(k, r);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.inputKAndR_CT2_5(k, r);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.inputKAndR_CT2_5(k, r);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.inputKAndR_CT2_5(k, r);
            } 
        }
        return null;
    }

    /**
     * Returns true for a null device and for any unlisted type such as CT5. With those devices a
     * reply is reported as accepted without being parsed.
     */
    public boolean inputKAndR_response(byte[] bytes, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.inputKAndRResponse_CT3(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.inputKAndRResponse_CT2_5(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.inputKAndRResponse_CT2_5(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.inputKAndRResponse_CT2_5(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.inputKAndRResponse_CT2_5(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.inputKAndRResponse_CT2_5(bytes);
            }
        }
        return true;
    }

    /**
     * Shorthand for the generic low-power frame through a null device.
     */
    public byte[] lowPower_request() {
        return this.lowPower_request(null);
    }

    /**
     * CT3 has its own builder, while all other listed types, CT5 included, share
     * lowPowerRequest_CT2_5. Null or unlisted types use lowPowerRequest.
     */
    public byte[] lowPower_request(EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.lowPowerRequest_CT3();
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.lowPowerRequest_CT2_5();
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.lowPowerRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.lowPowerRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.lowPowerRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.lowPowerRequest_CT2_5();
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.lowPowerRequest_CT2_5();
            }
        }
        return ProtocolToolsHolder.lowPowerRequest();
    }

    /**
     * Shorthand that reaches the generic lowPowerResponse parser through a null device.
     */
    public boolean lowPower_response(byte[] bytes) {
        return this.lowPower_response(bytes, null);
    }

    /**
     * Every listed type, CT2_5 and CT5 included, is parsed by lowPowerResponse_CT3, so the reply
     * parser is shared even where the request builders differ. Null or unlisted types use
     * lowPowerResponse.
     */
    public boolean lowPower_response(byte[] bytes, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.lowPowerResponse_CT3(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.lowPowerResponse_CT3(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.lowPowerResponse_CT3(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.lowPowerResponse_CT3(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.lowPowerResponse_CT3(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.lowPowerResponse_CT3(bytes);
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.lowPowerResponse_CT3(bytes);
            }
        }
        return ProtocolToolsHolder.lowPowerResponse(bytes);
    }

    /**
     * Shorthand for the generic pull frame through a null device.
     */
    public byte[] pullGlucose_request(int index) {
        return this.pullGlucose_request(index, null);
    }

    /**
     * CT5 has no branch here, so a CT5 device, like a null one, gets the generic
     * pullGlucoseRequest for the given index.
     */
    public byte[] pullGlucose_request(int index, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.pullGlucoseRequest_CT3(index);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.pullGlucoseRequest_CT2_5(index);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.pullGlucoseRequest_CT2_5(index);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.pullGlucoseRequest_CT2_5(index);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.pullGlucoseRequest_CT2_5(index);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.pullGlucoseRequest_CT2_5(index);
            }
        }
        return ProtocolToolsHolder.pullGlucoseRequest(index);
    }

    /**
     * Defaults alternate to false, so the CT2_5 group uses the count-based builders.
     */
    public byte[] pullGlucose_series_request(int start_index, int count, EDevice device) {
        return this.pullGlucose_series_request(start_index, count, device, false);
    }

    /**
     * For the CT2_5 group and CT4, alternate true calls
     * pullGlucoseRequest_series_CT2_5_transmitter with start_index only and ignores count.
     * Otherwise count 0 selects the single-argument builder and any other count is passed on. For
     * example, start 10 with count 0 calls pullGlucoseRequest_series_CT2_5(10), while count 5
     * calls the two-argument form. CT5 receives start_index, count and the flag unchanged. CT3,
     * other types and a null device return null.
     */
    public byte[] pullGlucose_series_request(int start_index, int count, EDevice device, boolean alternate) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT2_5 || device.geteGattMessage() == EGattMessage.CT3_NORVEFEN
                    || device.geteGattMessage() == EGattMessage.CT3_PLUS
                    || device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC
                    || device.geteGattMessage() == EGattMessage.CT4) {
                if (alternate == true) {
                    return ProtocolToolsHolder.pullGlucoseRequest_series_CT2_5_transmitter(start_index);
                } else {
                    if (count == 0) {
                        return ProtocolToolsHolder.pullGlucoseRequest_series_CT2_5(start_index);
                    } else {
                        return ProtocolToolsHolder.pullGlucoseRequest_series_CT2_5(start_index, count);
                    }
                }
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.pullGlucoseRequest_series_CT5(start_index, count, alternate);
            }
        }
        return null;
    }

    /**
     * Defaults enabled to false before building the CT5 notification frame.
     */
    public byte[] push_response_notification(EDevice device) {
        return this.push_response_notification(device, false);
    }

    /**
     * CT5 only, with enabled forwarded to the holder. A null device or any other type yields null.
     */
    public byte[] push_response_notification(EDevice device, boolean enabled) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.pushResponseNotification_CT5(enabled);
            }
        }
        return null;
    }

    /**
     * Shorthand for the generic date frame through a null device.
     */
    public byte[] setDate_request() {
        return setDate_request(null);
    }

    /**
     * CT3 has its own builder, while all other listed types, CT5 included, share
     * setDateRequest_CT2_5. Null or unlisted types use the generic setDateRequest.
     */
    public byte[] setDate_request(EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.setDateRequest_CT3();
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.setDateRequest_CT2_5();
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.setDateRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.setDateRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.setDateRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.setDateRequest_CT2_5();
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.setDateRequest_CT2_5();
            }
        }
        return ProtocolToolsHolder.setDateRequest();
    }

    /**
     * Shorthand that reaches the generic setDateResponse parser through a null device.
     */
    public boolean setDate_response(byte[] bytes) {
        return this.setDate_response(bytes, null);
    }

    /**
     * CT3 has its own parser, while the other listed types, CT5 included, share
     * setDateResponse_CT2_5. Null or unlisted types use setDateResponse and so never return a
     * default on their own.
     */
    public boolean setDate_response(byte[] ret, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.setDateResponse_CT3(ret);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.setDateResponse_CT2_5(ret);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.setDateResponse_CT2_5(ret);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.setDateResponse_CT2_5(ret);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.setDateResponse_CT2_5(ret);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.setDateResponse_CT2_5(ret);
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.setDateResponse_CT2_5(ret);
            }
        }
        return ProtocolToolsHolder.setDateResponse(ret);
    }

    /**
     * Shorthand for the generic version frame through a null device.
     */
    public byte[] transmitterVersion_request() {
        return this.transmitterVersion_request(null);
    }

    /**
     * CT3 has its own builder, while all other listed types, CT5 included, share
     * getTransmitterVersionRequest_CT2_5. Null or unlisted types use the generic builder.
     */
    public byte[] transmitterVersion_request(EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.getTransmitterVersionRequest_CT3();
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.getTransmitterVersionRequest_CT2_5();
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.getTransmitterVersionRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.getTransmitterVersionRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.getTransmitterVersionRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.getTransmitterVersionRequest_CT2_5();
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.getTransmitterVersionRequest_CT2_5();
            }
        }
        return ProtocolToolsHolder.getTransmitterVersionRequest();
    }

    /**
     * Only the CT2_5 group and CT4 have a formal version request. CT3, CT5, other types and a null
     * device get null.
     */
    public byte[] transmitterFormal_request(EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.getFormalTransmitterVersionRequest_CT2_5();
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.getFormalTransmitterVersionRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.getFormalTransmitterVersionRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.getFormalTransmitterVersionRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.getFormalTransmitterVersionRequest_CT2_5();
            }
        }
        return null;
    }

    /**
     * Shorthand that reaches the generic version parser through a null device.
     */
    public TransmitterVersion transmitterVersion_response(byte[] response) {
        return this.transmitterVersion_response(response, null);
    }

    /**
     * CT5 builds its version query with the CT2_5 builder but parses the reply with its own
     * getTransmitterVersionResponse_CT5. CT3 also has its own parser, and the CT2_5 group shares
     * one. Null or unlisted types use the generic parser.
     */
    public TransmitterVersion transmitterVersion_response(byte[] response, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.getTransmitterVersionResponse_CT3(response);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.getTransmitterVersionResponse_CT2_5(response);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.getTransmitterVersionResponse_CT2_5(response);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.getTransmitterVersionResponse_CT2_5(response);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.getTransmitterVersionResponse_CT2_5(response);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.getTransmitterVersionResponse_CT2_5(response);
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.getTransmitterVersionResponse_CT5(response);
            }
        }
        return ProtocolToolsHolder.getTransmitterVersionResponse(response);
    }

    /**
     * Covers the same types as transmitterFormal_request. Any other type or a null device returns
     * null instead of a TransmitterVersion.
     */
    public TransmitterVersion transmitterFormal_response(byte[] response, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.getFormalTransmitterVersionResponse_CT2_5(response);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.getFormalTransmitterVersionResponse_CT2_5(response);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.getFormalTransmitterVersionResponse_CT2_5(response);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.getFormalTransmitterVersionResponse_CT2_5(response);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.getFormalTransmitterVersionResponse_CT2_5(response);
            }
        }
        return null;
    }

    /**
     * CT5 only: returns the TransmitterDate built by getDateResponse_CT5, and a null device or any
     * other type yields null. getDate_request below builds the CT5 date query with
     * getDateRequest_CT5.
     */
    public TransmitterDate setDate_response2(byte[] response, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.getDateResponse_CT5(response);
            }
        }
        return null;
    }

    /**
     * There is no generic fallback, so a null or unlisted device returns null. CT3 has its own
     * builder, while the rest share resetRequest_CT2_5.
     */
    public byte[] reset_request(EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.resetRequest_CT3();
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.resetRequest_CT2_5();
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.resetRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.resetRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.resetRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.resetRequest_CT2_5();
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.resetRequest_CT2_5();
            }
        }
        return null;
    }

    /**
     * Returns false for a null or unlisted device, so that case looks the same as a rejected
     * reset.
     */
    public boolean reset_response(byte[] ret, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.resetResponse_CT3(ret);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.resetResponse_CT2_5(ret);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.resetResponse_CT2_5(ret);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.resetResponse_CT2_5(ret);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.resetResponse_CT2_5(ret);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.resetResponse_CT2_5(ret);
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.resetResponse_CT2_5(ret);
            }
        }
        return false;
    }

    /**
     * Same routing as reset_response, but this returns a TransmitterReset object. It is declared
     * to throw Exception, so any checked exception from the holder parsers passes straight to the
     * caller. A null or unlisted device returns null.
     */
    public TransmitterReset reset_response2(byte[] ret, EDevice device) throws Exception {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.resetResponse_CT3_2(ret);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.resetResponse_CT2_5_2(ret);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.resetResponse_CT2_5_2(ret);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.resetResponse_CT2_5_2(ret);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.resetResponse_CT2_5_2(ret);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.resetResponse_CT2_5_2(ret);
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.resetResponse_CT2_5_2(ret);
            }
        }
        return null;
    }

    /**
     * Shorthand for the generic unbind frame through a null device.
     */
    public byte[] unBind_request() {
        return this.unBind_request(null);
    }

    /**
     * CT5 has no branch here and gets the generic unBindRequest, as a null device does. The
     * unBind_request(String, EDevice) overload at the end builds a CT5 frame from a version
     * string.
     */
    public byte[] unBind_request(EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.unBindRequest_CT3();
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.unBindRequest_CT2_5();
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.unBindRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.unBindRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.unBindRequest_CT2_5();
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.unBindRequest_CT2_5();
            }
        }
        return ProtocolToolsHolder.unBindRequest();
    }

    /**
     * Shorthand that reaches the generic unBindResponse parser through a null device.
     */
    public boolean unBind_response(byte[] bytes) {
        return this.unBind_response(bytes, null);
    }

    /**
     * CT5 replies share unBindResponse_CT2_5 with the CT2_5 group, even though the CT5 request
     * comes from its own builder. CT3 has its own parser, and null or unlisted types use
     * unBindResponse.
     */
    public boolean unBind_response(byte[] ret, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3) {
                return ProtocolToolsHolder.unBindResponse_CT3(ret);
            } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                return ProtocolToolsHolder.unBindResponse_CT2_5(ret);
            } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.unBindResponse_CT2_5(ret);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.unBindResponse_CT2_5(ret);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.unBindResponse_CT2_5(ret);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.unBindResponse_CT2_5(ret);
            } else if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.unBindResponse_CT2_5(ret);
            }
        }
        return ProtocolToolsHolder.unBindResponse(ret);
    }

    /**
     * No device dispatch: verifyHolder turns the bytes into the returned Verify object.
     */
    public Verify verify(byte[] bytes) {
        return ProtocolToolsHolder.verifyHolder(bytes);
    }

    /**
     * CT5 only: k, r, offset_p and imei go into one frame. A null device or any other type returns
     * null.
     */
    public byte[] setParameters_request(float k, float r, int offset_p, String imei, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.setParametersRequest_CT5(k, r, offset_p, imei);
            }
        }
        return null;
    }

    /**
     * CT5 only, with offset_twins forwarded to the parser alongside the bytes. The same parameter
     * appears on the other CT5 parsers below. A null device or other type returns null.
     */
    public TransmitterSetupInformation setParameters_response(byte[] bytes, int offset_twins, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.setParametersResponse_CT5(bytes, offset_twins);
            }
        }
        return null;
    }

    /**
     * Only the three CT3 variants and CT4 can send a voltage change, all through one builder.
     * Plain CT3, CT2_5, CT5 and a null device return null.
     */
    public byte[] modifyVoltage_request(EDevice device, int voltage) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.modifyVoltageRequest(voltage);
            } else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.modifyVoltageRequest(voltage);
            } else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.modifyVoltageRequest(voltage);
            } else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.modifyVoltageRequest(voltage);
            }
        }
        return null;
    }

    /**
     * Falls back to 0 for a null or unlisted device, which equals SUCCESS, so that value alone
     * does not show whether the reply was parsed.
     */
    public int modifyVoltage_response(byte[] bytes, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN) {
                return ProtocolToolsHolder.modifyVoltageResponse(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.modifyVoltageResponse(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC) {
                return ProtocolToolsHolder.modifyVoltageResponse(bytes);
            }else if (device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.modifyVoltageResponse(bytes);
            }
        }
        return 0;
    }

    /**
     * CT3_PLUS only; every other type and a null device return null.
     */
    public byte[] magnetic_request(EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.magneticRequest();
            }
        }
        return null;
    }

    /**
     * CT3_PLUS only; every other type and a null device return false without parsing.
     */
    public boolean magnetic_response(byte[] bytes, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT3_PLUS) {
                return ProtocolToolsHolder.magneticResponse(bytes);
            }
        }
        return false;
    }

    /**
     * CT5 only: the old and new ID arrays are passed together to setIDRequest_CT5. A null device
     * or other type returns null.
     */
    public byte[] setID_request(EDevice device, int[] o_ids, int[] n_ids) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.setIDRequest_CT5(o_ids, n_ids);
            }
        }
        return null;
    }

    /**
     * Returns -1 for a null or non-CT5 device. For CT5, the expected ids are passed to the parser
     * along with the reply.
     */
    public int setID_response(byte[] bytes, int[] ids, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.setIDResponse_CT5(bytes, ids);
            }
        }
        return -1;
    }

    /**
     * CT5 only: builds the SSN query, and other types or a null device get null.
     */
    public byte[] querySSN_request(EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.querySSNRequest_CT5();
            }
        }
        return null;
    }

    /**
     * Returns the characters from querySSNResponse_CT5 as a new String. String.copyValueOf copies
     * the array, so later changes to it do not affect the result.
     */
    public String querySSN_original_response(byte[] bytes, int offset_twins, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return String.copyValueOf(ProtocolToolsHolder.querySSNResponse_CT5(bytes, offset_twins));
            }
        }
        return null;
    }

    /**
     * Uses the same characters as querySSN_original_response, but passes them through
     * AlgorithmTools.getInstance().decodeCT to get a KRDecodeData instead of a String. Each call
     * parses the bytes anew, so nothing is cached between the two methods.
     */
    public KRDecodeData querySSN_response(byte[] bytes, int offset_twins, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                char[] chars = ProtocolToolsHolder.querySSNResponse_CT5(bytes, offset_twins);
                return AlgorithmTools.getInstance().decodeCT(chars);
            }
        }
        return null;
    }

    /**
     * CT5 only: builds the date query whose reply setDate_response2 reads. Other types and a null
     * device get null.
     */
    public byte[] getDate_request(EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.getDateRequest_CT5();
            }
        }
        return null;
    }

    /**
     * CT5 single-reading parser using getGlucoseByTransmitter_CT5 with offset_twins. Non-CT5 and
     * null devices return null.
     */
    public CurrentGlucose getCurrentGlucoseCT5(byte[] bytes, EDevice device, int offset_twins) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.getGlucoseByTransmitter_CT5(bytes, offset_twins);
            }
        }
        return null;
    }

    /**
     * Same as getCurrentGlucoseCT5, but delegates to the _voltage variant of the CT5 parser.
     */
    public CurrentGlucose getCurrentGlucoseCT5ByVoltage(byte[] bytes, EDevice device, int offset_twins) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.getGlucoseByTransmitter_CT5_voltage(bytes, offset_twins);
            }
        }
        return null;
    }

    /**
     * List parser for the CT2_5 group and CT4, while CT3, CT5 and a null device return null.
     * getGlucose_series calls this when alternate is true.
     */
    public List<CurrentGlucose> getCurrentGlucose_series(byte[] bytes, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT2_5 || device.geteGattMessage() == EGattMessage.CT3_NORVEFEN
                    || device.geteGattMessage() == EGattMessage.CT3_PLUS
                    || device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC
                    || device.geteGattMessage() == EGattMessage.CT4) {
                return ProtocolToolsHolder.pullGlucoseResponseFromTransmitter_CT2_5(bytes);
            }
        }
        return null;
    }

    /**
     * CT5 series parser using pullResponseFromTransmitter_CT5 with offset_twins. Other types and a
     * null device get null.
     */
    public List<CurrentGlucose> getCurrentGlucose_series_CT5(byte[] bytes, int offset_twins, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.pullResponseFromTransmitter_CT5(bytes, offset_twins);
            }
        }
        return null;
    }

    /**
     * Same as getCurrentGlucose_series_CT5, but delegates to the _voltage variant of the CT5
     * series parser.
     */
    public List<CurrentGlucose> getCurrentGlucose_series_CT5ByVoltage(
            byte[] bytes, int offset_twins, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.pullResponseFromTransmitter_CT5_voltage(bytes, offset_twins);
            }
        }
        return null;
    }

    /**
     * CT5-only overload that builds the unbind frame from a version string. The one-argument
     * unBind_request has no CT5 branch.
     */
    public byte[] unBind_request(String version, EDevice device) {
        if (device != null) {
            if (device.geteGattMessage() == EGattMessage.CT5) {
                return ProtocolToolsHolder.unBindRequest_CT5(version);
            }
        }
        return null;
    }

    /**
     * Plain result holder with no parsing of its own. verify() returns the instance that
     * verifyHolder produces.
     */
    public static class Verify {
        private byte type;
        private String category;
        private boolean isBound;
        private String name;

        public String getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }

        public byte getType() {
            return type;
        }

        public boolean isBound() {
            return isBound;
        }

        public void setBound(boolean bound) {
            isBound = bound;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(byte type) {
            this.type = type;
        }

        /**
         * Quotes category and name, so a null shows as 'null' inside the quotes rather than as a
         * missing field.
         */
        @NonNull
        @Override
        public String toString() {
            return "Verify{" +
                "type=" + type +
                ", category='" + category + '\'' +
                ", isBound=" + isBound +
                ", name='" + name + '\'' +
                '}';
        }
    }

    /**
     * Public mutable fields plus getters, filled either by the ten-argument constructor or by one
     * of the two byte-decoding constructors. Any field a path does not set keeps its Java default:
     * 0 for numbers and null for bytes.
     */
    public static class Glucose {
        /**
         * Holds the array passed in rather than a copy, so later changes to the caller's array
         * show through here.
         */
        public byte[] bytes;
        public int id;
        public int year;
        public int month;
        public int day;
        public int hour;
        public int minute;
        public float iw;
        public float ib;
        public float T;
        /**
         * Set only by the byte-decoding constructors; the ten-argument constructor leaves it at 0.
         */
        public float electric;

        /**
         * Stores the values as given, with no checks. electric is not a parameter and stays 0.
         */
        public Glucose(byte[] bytes, int id, int year, int month, int day, int hour, int minute, float iw, float ib, float t) {
            this.bytes = bytes;
            this.id = id;
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.iw = iw;
            this.ib = ib;
            this.T = t;
        }

        public byte[] getBytes() {
            return bytes;
        }

        public int getDay() {
            return day;
        }

        public float getElectric() {
            return electric;
        }

        public int getHour() {
            return hour;
        }

        public float getIb() {
            return ib;
        }

        public int getId() {
            return id;
        }

        public float getIw() {
            return iw;
        }

        public int getMinute() {
            return minute;
        }

        public int getMonth() {
            return month;
        }

        public float getT() {
            return T;
        }

        public int getYear() {
            return year;
        }

        /**
         * Leaves out the raw bytes and prints every decoded field, electric included.
         */
        @NonNull
        @Override
        public String toString() {
            return "Glucose{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", iw=" + iw +
                ", ib=" + ib +
                ", T=" + T +
                ", electric=" + electric +
                "}";
        }

        /**
         * Decodes the same layout that Glucose(bytes, null) uses. Fields are overwritten on each
         * pass, so when the array holds several records the object ends up with the last complete
         * one.
         */
        public Glucose(byte[] bytes) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            // A pass runs only while at least 15 bytes remain, and each pass reads 14. An array
            // shorter than 15 bytes therefore leaves every field at its default.
            while (byteBuffer.remaining() >= 15) {
                // Skips one leading byte of each record without checking it.
                byteBuffer.get();
                // Assigned inside the loop, so if no pass runs, bytes stays null even though an
                // array was given.
                this.bytes = bytes;
                // Reads a signed big-endian short, ByteBuffer's default order, so ids above 32767
                // come out negative: 0x80 0x00 gives -32768.
                this.id = byteBuffer.getShort();
                // Unsigned byte plus 2000. The & 0xFF keeps values above 127 from turning
                // negative.
                this.year = (byteBuffer.get() & 0xFF) + 2000;
                this.month = byteBuffer.get() & 0xFF;
                this.day = byteBuffer.get() & 0xFF;
                this.hour = byteBuffer.get() & 0xFF;
                this.minute = byteBuffer.get() & 0xFF;
                // Reads a signed big-endian short, divides it by 10 and rounds half-up to one
                // decimal. 0x01 0x2C is 300 and gives 30.0, while 0xFF 0x9C is -100 and gives
                // -10.0. In this layout iw is read before ib.
                this.iw = BigDecimal.valueOf(byteBuffer.getShort()).divide(BigDecimal.valueOf(10), 1, RoundingMode.HALF_UP).floatValue();
                this.ib = BigDecimal.valueOf(byteBuffer.getShort()).divide(BigDecimal.valueOf(10), 1, RoundingMode.HALF_UP).floatValue();
                // get() returns a signed byte widened to int, so bytes from 0x80 up arrive
                // negative; the mask test below still sees bit 7.
                int temperature = byteBuffer.get();
                // Bit 7 set adds a half step, and the low seven bits give the whole part. For
                // 0xA5, get() is -91, -91 - 128 is -219, and -219 & 0xFF is 37, so T is 37.5. For
                // 0x25, T is 37.0.
                if ((temperature & 128) == 128) {
                    this.T = (temperature - 128) & 0xFF;
                    this.T += 0.5f;
                } else {
                    this.T = temperature & 0xFF;
                }
                // Last byte of the record, read as unsigned.
                this.electric = byteBuffer.get() & 0xFF;
            }
        }

        /**
         * The layout is chosen by device type. For a non-null device of any other type, CT5
         * included, no branch matches and every field keeps its default.
         */
        public Glucose(byte[] bytes, EDevice device) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            if (device != null) {
                if (device.geteGattMessage() == EGattMessage.CT3) {
                    // Each CT3 pass reads exactly nine bytes, matching the guard. An 18-byte array
                    // gives two passes, and the fields hold the second record.
                    while (byteBuffer.remaining() >= 9) {
                        byteBuffer.get();
                        this.bytes = bytes;
                        // Builds a little-endian unsigned 16-bit id. Java evaluates the left get()
                        // first, so that byte is the low one. The second byte is sign-extended
                        // before the shift, and & 0xFFFF drops the sign. 0x34 then 0x12 gives
                        // 0x1234, or 4660, and 0x00 then 0x80 gives 32768.
                        this.id = (byteBuffer.get() & 0xFF) + (((byteBuffer.get() << 8) & 0xFFFF));
                        // A whole byte plus a hundredths byte, and ib is read before iw in this
                        // layout. 5 and 25 give 5.25. A hundredths byte above 99 spills into the
                        // next unit, so 5 and 150 give 6.5.
                        this.ib = (byteBuffer.get() & 0xFF) + (BigDecimal.valueOf((byteBuffer.get() & 0xFF)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)).floatValue();
                        this.iw = (byteBuffer.get() & 0xFF) + (BigDecimal.valueOf((byteBuffer.get() & 0xFF)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)).floatValue();
                        // A whole byte offset by 40 plus a hundredths byte. 77 and 50 give 37.5,
                        // and a whole byte below 40 gives a negative value.
                        this.T = (byteBuffer.get() & 0xFF) - 40 + BigDecimal.valueOf((byteBuffer.get() & 0xFF)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    }
                } else if (device.geteGattMessage() == EGattMessage.CT2_5) {
                    // Eleven-byte records made of one skipped byte, then two bytes each for id,
                    // ib, iw, T and electric. Each pass consumes exactly what the guard requires.
                    while (byteBuffer.remaining() >= 11) {
                        byteBuffer.get();
                        this.bytes = bytes;
                        // Same little-endian id as CT3, while ib and iw below are big-endian,
                        // ByteBuffer's default order.
                        this.id = (byteBuffer.get() & 0xFF) + (((byteBuffer.get() << 8) & 0xFFFF));
                        // Unsigned big-endian short in hundredths: 0x01 0xF4 is 500 and gives
                        // 5.00. The & 0xFFFF keeps values above 32767 positive.
                        this.ib = (BigDecimal.valueOf((byteBuffer.getShort() & 0xFFFF))
                            .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)).floatValue();
                        this.iw = (BigDecimal.valueOf((byteBuffer.getShort() & 0xFFFF))
                            .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)).floatValue();
                        // Same T encoding as CT3: the whole byte minus 40, plus the hundredths
                        // byte.
                        this.T = (byteBuffer.get() & 0xFF) - 40 + BigDecimal.valueOf((byteBuffer.get() & 0xFF)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                        // A whole byte plus a hundredths byte, computed in double and cast to
                        // float, so 3 and 45 give about 3.45.
                        this.electric = (float) ((byteBuffer.get() & 0xFF) + (byteBuffer.get() & 0xFF) * 0.01);
                    }
                } else if (device.geteGattMessage() == EGattMessage.CT3_NORVEFEN
                    || device.geteGattMessage() == EGattMessage.CT3_PLUS
                    || device.geteGattMessage() == EGattMessage.CT3_ULTRASONIC
                    || device.geteGattMessage() == EGattMessage.CT4) {
                    // The CT3 variants and CT4 decode exactly as CT2_5 does above. A change to one
                    // branch has to be repeated in the other to keep the two alike.
                    while (byteBuffer.remaining() >= 11) {
                        byteBuffer.get();
                        this.bytes = bytes;
                        this.id = (byteBuffer.get() & 0xFF) + (((byteBuffer.get() << 8) & 0xFFFF));
                        this.ib = (BigDecimal.valueOf((byteBuffer.getShort() & 0xFFFF))
                            .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)).floatValue();
                        this.iw = (BigDecimal.valueOf((byteBuffer.getShort() & 0xFFFF))
                            .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)).floatValue();
                        this.T = (byteBuffer.get() & 0xFF) - 40 + BigDecimal.valueOf((byteBuffer.get() & 0xFF)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                        this.electric = (float) ((byteBuffer.get() & 0xFF) + (byteBuffer.get() & 0xFF) * 0.01);
                    }
                }
            }else {
                // Null device: decodes the same way as the one-argument constructor, including the
                // 15-byte guard on a 14-byte read.
                while (byteBuffer.remaining() >= 15) {
                    byteBuffer.get();
                    this.bytes = bytes;
                    this.id = byteBuffer.getShort();
                    this.year = (byteBuffer.get() & 0xFF) + 2000;
                    this.month = byteBuffer.get() & 0xFF;
                    this.day = byteBuffer.get() & 0xFF;
                    this.hour = byteBuffer.get() & 0xFF;
                    this.minute = byteBuffer.get() & 0xFF;
                    this.iw = BigDecimal.valueOf(byteBuffer.getShort()).divide(BigDecimal.valueOf(10), 1, RoundingMode.HALF_UP).floatValue();
                    this.ib = BigDecimal.valueOf(byteBuffer.getShort()).divide(BigDecimal.valueOf(10), 1, RoundingMode.HALF_UP).floatValue();
                    int temperature = byteBuffer.get();
                    if ((temperature & 128) == 128) {
                        this.T = (temperature - 128) & 0xFF;
                        this.T += 0.5f;
                    } else {
                        this.T = temperature & 0xFF;
                    }
                    this.electric = byteBuffer.get() & 0xFF;
                }
            }
        }
    }
}
