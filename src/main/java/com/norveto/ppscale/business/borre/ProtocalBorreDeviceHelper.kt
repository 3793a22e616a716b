/*
 * Parses hex-string replies from Borre scales by extending the Torre protocol helper and
 * overriding three of its handlers. onUserHistorySync splits a history payload into a member-ID
 * prefix and fixed-length records, and passes each record to historyItem. protocoDataF1 handles
 * RGB set and get replies (types 39 and 45) and hands every other type to the Torre parser.
 * reciveUserInfoListEnd parses the user/member list gathered earlier in stringBuffer, then
 * notifies the delegate and the user-info listener. The companion keeps one shared instance.
 */
package com.norveto.ppscale.business.borre

import android.text.TextUtils
import com.dornenex.ppbase.PPScaleHelper
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.util.UserUtil
import com.dornenex.ppbase.vo.PPUserModel
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.torre.ProtocalTorreDeviceHelper
import com.norveto.ppscale.business.torre.TorreHelper
import com.norveto.ppscale.util.ByteUtil

class ProtocalBorreDeviceHelper : ProtocalTorreDeviceHelper() {

    var TAG: String = "Borre "

    /**
     * The safe cast yields null when getInstanceBorre() returns something other than a
     * BorreDelegate.
     */
    override fun getDelegate(): BorreDelegate?
        {
            return BorreDelegate.getInstanceBorre() as? BorreDelegate
        }

    fun startMeasure(back: PPBleSendResultCallBack?) {
        Logger.e("$TAG startMeasure 启动测量")
    }

    override fun onUserHistorySync(historyData: String) {
        if (!TextUtils.isEmpty(historyData)) {
            // Calcute8 devices send 48-byte history records, the others 20-byte records
            val itemLen = if (PPScaleHelper.isCalcute8(deviceModel?.deviceCalcuteType?.type)) 96 else 40
            Logger.d("$TAG syncHistory item historyData = $historyData")
            // userIdMormalLen counts bytes, so it is doubled because each byte takes two hex
            // characters.
            val userIdLengthHex = TorreHelper.userIdMormalLen * 2
            // A non-empty payload shorter than the ID prefix makes substring throw
            // StringIndexOutOfBoundsException.
            val memberIdHex = historyData.substring(0, userIdLengthHex)
            Logger.d("$TAG syncHistory item memberIdHex = $memberIdHex")
            val memberId = ByteUtil.hexStringToString(memberIdHex)
            Logger.d("$TAG syncHistory item memberId = $memberId")
            val detail = historyData.substring(userIdLengthHex)
            // Integer division drops a trailing partial record: a detail of 200 chars with itemLen
            // 96 gives 2 records, and the last 8 chars are ignored.
            val itemCount = detail.length / itemLen
            for (itemIndex in 0 until itemCount) {
                val itemHisto = detail.substring(itemIndex * itemLen, (itemIndex + 1) * itemLen)
                historyItem(memberId, itemHisto)
            }
        } else {
            Logger.e("$TAG syncHistory item historyData is null")
        }
    }


    override fun protocoDataF1(reciveData: String) {
        // The first byte selects the reply type.
        val type = reciveData.substring(0, 2)
        if (type == "39") {
            // The status is the third byte. Any value other than 00 or 01 leaves result at 0, so
            // the callback gets the same value as for success.
            val resultHex = reciveData.substring(4, 6)
            var result = 0
            if (resultHex == "00") {
                result = 0
                Logger.d("$TAG rgbBack 设置RGB显示模式：设置成功")
            } else if (resultHex == "01") {
                result = 1
                Logger.d("$TAG rgbBack 设置RGB显示模式：设置失败")
            } else {
                Logger.d("$TAG rgbBack 设置RGB显示模式：获取成功")
            }
            modeChangeInterface?.setRGBCallBack(result)
            return
        }

        if (type == "45") {
            // Only R and G are converted to integers ("0A" becomes 10). B, D and T are passed on
            // as raw 3-byte hex strings.
            val R = ByteUtil.hexToTen(reciveData.substring(4, 6))
            val G = ByteUtil.hexToTen(reciveData.substring(6, 8))
            val B = reciveData.substring(8, 14)
            val D = reciveData.substring(14, 20)
            val T = reciveData.substring(20, 26)
            modeChangeInterface?.getRGBModeCallBack(R, G,B,D, T)
            return
        }
        super.protocoDataF1(reciveData)
    }

    override fun reciveUserInfoListEnd() {
        // stringBuffer holds the hex gathered from earlier user-list packets, and it is parsed
        // only here.
        val receiveData = stringBuffer.toString()
        val settingModelArray = arrayListOf<PPUserModel>()
        borreDealWithMemberIdAndUserId(receiveData, settingModelArray)
        // The delegate is told before the parsed list reaches userInfoInterface. Either one may be
        // null and is then skipped.
        delegate?.userListConfirmEnd()
        userInfoInterface?.getUserListByUserModelSuccess(settingModelArray)
    }

    /**
     * Layout: 64-byte user id, 1-byte member count, then 71-byte member blocks;
     * further user sections follow and are parsed recursively.
     */
    fun borreDealWithMemberIdAndUserId(reciveStr: String ,settingModelArray: MutableList<PPUserModel>) {
        // A section must be longer than its 130-char header, so a header with zero members also
        // ends the recursion.
        if (reciveStr.length <= 130) {
            return
        }
        val userIdWithSpace = reciveStr.substring(0, 128);
        val userId = ByteUtil.hexStringToString(userIdWithSpace)
        val userCount = ByteUtil.hexToTen(reciveStr.substring(128, 130))
        val reciveStrLeft = reciveStr.substring(130)
        for (index in 0 until userCount) {
            val builder = PPUserModel.Builder();
            builder.setUserID(userId)
            // A truncated member block ends all parsing, including later sections. Members already
            // added stay in the list.
            if (reciveStrLeft.length < (index + 1) * 142) {
                return
            }
            val itemHex = reciveStrLeft.substring(index * 142, (index + 1) * 142)
            Logger.d("borreDealWithMemberIdAndUserId memberInfoHex:$itemHex")

            val memberName = itemHex.substring(0,128)
            builder.setMemberId(ByteUtil.hexStringToString(memberName))
            builder.setAge(ByteUtil.hexToTen(itemHex.substring(128, 130)))
            builder.setSex(UserUtil.getEnumSexType(ByteUtil.hexToTen(itemHex.substring(130, 132))))
            // height and weight are little-endian 2-byte values
            val h = itemHex.substring(134,136)
            val v = itemHex.substring(132,134)
            // Putting h before v swaps the bytes: "B4" then "00" becomes "00B4", which is 180.
            builder.setHeight(ByteUtil.hexToTen( h + v))
            // Only a byte value of exactly 1 sets athlete mode.
            builder.setAthleteMode(ByteUtil.hexToTen(itemHex.substring(136,138)) == 1)
            val weightHex = itemHex.substring(140,142)
            val WHex = itemHex.substring(138,140)
            // Weight is stored in hundredths of a kilogram: "10","27" becomes "2710", which is
            // 10000, giving 100.0 kg.
            builder.setWeightKg(ByteUtil.hexToTen(weightHex + WHex).toDouble() / 100.0)
            val userModel = builder.build()
            settingModelArray.add(userModel)
        }
        // The next user section starts right after this section's member blocks.
        val reciveStr = reciveStr.substring(130 + userCount * 142)
        borreDealWithMemberIdAndUserId(reciveStr, settingModelArray)
        // This runs as each recursion level returns, so the list is printed once per section.
        println(settingModelArray)
    }

    companion object {
        /**
         * lazy initializes once with synchronization, so lazyInstance and getInstance return the
         * same object.
         */
        private val instanceLazy = lazy { ProtocalBorreDeviceHelper() }

        val lazyInstance: ProtocalBorreDeviceHelper
            get() = instanceLazy.value

        fun getInstance(): ProtocalBorreDeviceHelper
            = lazyInstance
    }
}
