package ist.com.sdk;

/**
 * This parses a bind-state response that starts with 0x11 and is at least 14 bytes long.
 */
public class TransmitterReset {

    /**
     * The Constant UNBIND_NONE.
     */
    public static final int UNBIND_NONE = -1;

    /**
     * The Constant UNBIND_OTHER.
     */
    public static final int UNBIND_OTHER = 0;

    /**
     * The Constant UNBIND_CHARGE.
     */
    public static final int UNBIND_CHARGE = 1;

    /**
     * The Is Bind
     *
     * <ul>
     * To bind, use <Strong>TransmitterReset(true)</Strong>
     * </ul>
     *
     * <ul>
     * To unbind , use <Strong>TransmitterReset(false)</Strong>
     * </ul>
     */
    private boolean isBind = true;

    /**
     * The unbind type.
     */
    private int unbindType = -1;

    /**
     * The transmitter tips.
     */
    private byte transmitterTips;

    /**
     * The length response.
     */
    private int lengthResponse;

    /**
     * Instantiates a new receive the resetting instruction when connected.
     * <ul>
     * Receives response when issued changeBindState | unbind will trigger this
     *</ul>
     * <ul>
     * To bind, use <Strong>TransmitterReset(true)</Strong>
     * </ul>
     *
     * <ul>
     * To unbind , use <Strong>TransmitterReset(false)</Strong>
     * </ul>
     *
     * @param response the response
     * @throws Exception the exception
     */
    public TransmitterReset(byte[] response) throws Exception {
        // setResponse throws on malformed data, so construction fails rather than leaving a
        // half-filled object.
        setResponse(response);
    }

    /**
     * <ul>
     * Instantiates an undecoded package when circulating.
     *</ul>
     * <ul>
     * To bind, use <Strong>TransmitterReset(true)</Strong>
     * </ul>
     *
     * <ul>
     * To unbind , use <Strong>TransmitterReset(false)</Strong>
     * </ul>
     *
     */
    public TransmitterReset(boolean isBind) throws Exception {

        this.isBind = isBind;
        this.unbindType = UNBIND_NONE;
        // Setting this to 14 satisfies the length check in the getters, so they do not throw for
        // an object built with this constructor.
        this.lengthResponse = 14;
        this.transmitterTips = (byte) 0x00;
    }

    /**
     * Gets the length response.
     *
     * @return the length response
     */
    public int getLengthResponse() {
        return lengthResponse;
    }

    /**
     * Gets the transmitter tips. 是否充电
     *
     * @return the transmitter tips
     */
    public byte getTransmitterTips() throws Exception {
        // The getters throw unless a response of at least 14 bytes was accepted or the boolean
        // constructor was used.
        if (lengthResponse < 14)
            throw new Exception("response error please check response");
        return transmitterTips;
    }

    /**
     * Gets the unbind type.  解绑那原因
     *
     * @return the unbind type
     */
    public int getUnbindType() throws Exception {
        if (lengthResponse < 14)
            throw new Exception("response error please check response");
        return unbindType;
    }

    /**
     * Checks if is bind. 是否绑定了
     *
     * @return true, if is bind
     */
    public boolean isBind() throws Exception {
        if (lengthResponse < 14)
            throw new Exception("response error please check response");
        return isBind;
    }

    /**
     * Sets the response.
     *
     * @param data the new response
     */
    public void setResponse(byte[] data) throws Exception {
        // A wrong header byte throws the same message as a short array.
        if (data == null || data.length < 14)
            throw new Exception("response data length error");
        if (data[0] != 0x11)
            throw new Exception("response data length error");
        // Byte 12 is read into a local and stored only after the frame has been accepted.
        byte tips = data[12];
        boolean bind;
        int type = unbindType;
        if (data[2] == 0) {
            bind = false;
            // Only an unbind frame with tips 0x22 reads the reason from byte 8, which must be 0 or
            // 1.
            if (tips == (byte) 0x22) {
                if (data[8] == 0) {
                    type = UNBIND_OTHER;
                } else if(data[8] == 1) {
                    type = UNBIND_CHARGE;
                }else{
                    throw new Exception("response data[8] is not 0 or 1");
                }
            } else {
                type = UNBIND_NONE;
            }
        } else if (data[2] == 1) {
            // The bind branch does not touch unbindType, so it keeps its earlier value, -1 on a
            // new object.
            bind = true;
        }else{
            throw new Exception("response data[2] is not 0 or 1");
        }
        transmitterTips = tips;
        isBind = bind;
        unbindType = type;
        // This is assigned last, so a frame that throws leaves the earlier length in place.
        lengthResponse = data.length;
    }

    @Override
    public String toString() {
        return "TransmitterReset{" +
                "isBind=" + isBind +
                ", unbindType=" + unbindType +
                ", transmitterTips=" + transmitterTips +
                ", lengthResponse=" + lengthResponse +
                '}';
    }
}
