package ist.com.sdk;

/**
 * Each constant holds the service, write and read characteristic UUIDs, in the constructor's
 * argument order. Every constant except CT2 carries the same three UUIDs, so only the constant
 * itself tells those models apart.
 */
public enum EGattMessage {

    /**
     * CT2 UUID info
     */
    CT2("0000fff0-0000-1000-8000-00805f9b34fb","0000fff1-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb"),
    /**
     * CT2_5 UUID info
     */
    CT2_5("00001000-1212-efde-1523-785feabcd123","00001002-1212-efde-1523-785feabcd123","00001001-1212-efde-1523-785feabcd123"),
    /**
     * CT3 UUID info
     */
    CT3("00001000-1212-efde-1523-785feabcd123","00001002-1212-efde-1523-785feabcd123","00001001-1212-efde-1523-785feabcd123"),
    /**
     * CT3+ UUID info
     */
    CT3_PLUS("00001000-1212-efde-1523-785feabcd123","00001002-1212-efde-1523-785feabcd123","00001001-1212-efde-1523-785feabcd123"),
    /**
     * CT3 variant UUID info
     */
    CT3_NORVEFEN("00001000-1212-efde-1523-785feabcd123","00001002-1212-efde-1523-785feabcd123","00001001-1212-efde-1523-785feabcd123"),
    /**
     * CT3_ULTRASONIC UUID info
     */
    CT3_ULTRASONIC("00001000-1212-efde-1523-785feabcd123","00001002-1212-efde-1523-785feabcd123","00001001-1212-efde-1523-785feabcd123"),
    /**
     * CT4 UUID info
     */
   CT4("00001000-1212-efde-1523-785feabcd123","00001002-1212-efde-1523-785feabcd123","00001001-1212-efde-1523-785feabcd123") ,
    /**
     * CT5 UUID info
     */
    CT5("00001000-1212-efde-1523-785feabcd123","00001002-1212-efde-1523-785feabcd123","00001001-1212-efde-1523-785feabcd123") ,

    /**
     * The constant list ends here, and the trailing comma before it is allowed. New models go
     * above this line.
     */
    ;


    private   String UUID_SERVICE="";

    private   String UUID_WRITE="";

    private  String UUID_READ="";


    /**
     * Represents an enumerated UUID  message value.
     *
     * @param service the operation service
     * @param write   the write characteristic
     * @param read    the read characteristic
     */
    EGattMessage(String service, String write,String read) {
        UUID_SERVICE=service;
        UUID_WRITE=write;
        UUID_READ=read;
    }

    /**
     * Get Read Characteristic UUID
     *
     * @return the read characteristic UUID
     */
    public String getUUID_READ() {
        return UUID_READ;
    }

    /**
     * Get Service UUID
     *
     * @return the service UUID
     */
    public String getUUID_SERVICE() {
        return UUID_SERVICE;
    }

    /**
     * Get Write Characteristic UUID
     *
     * @return the write characteristic UUID
     */
    public String getUUID_WRITE() {
        return UUID_WRITE;
    }

    /**
     * Printing a constant shows its UUIDs, not its name. Use name() to get the identifier.
     */
    @Override
    public String toString() {
        return "EGattMessage{" +
                "UUID_SERVICE='" + UUID_SERVICE + '\'' +
                ", UUID_WRITE='" + UUID_WRITE + '\'' +
                ", UUID_READ='" + UUID_READ + '\'' +
                '}';
    }
}
