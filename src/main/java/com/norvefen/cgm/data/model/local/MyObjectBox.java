package com.norvefen.cgm.data.model.local;

import com.norvefen.cgm.data.model.local.scale.ScaleData_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * A utility that simplifies BoxStore creation & configuration for ObjectBox.
 */
public class MyObjectBox {

    /**
     * Assembles the whole database schema in one ModelBuilder: it sets the three model-wide
     * counters, lets each buildEntity method append one entity, and then serializes the result
     * with build(). The counters and every id pair below must agree with each other, because they
     * are checked against the schema already stored on disk. builder() is the only caller, and
     * each call runs all of this again on a fresh local ModelBuilder.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Both numbers repeat the id pair that buildEntityTransmitterGlucoseSync gives its entity,
        // which has the highest entity id in the model. The sixteen entities below use ids from 1
        // to 17, and no entity holds id 9. A new entity would need an id above 17, and this call
        // would have to carry that new pair.
        modelBuilder.lastEntityId(17, 4619776480850002067L);
        // Index ids are counted across the whole model, not per entity. For example, Transmitter's
        // objId index is 1, Glucose's is 2, and TransmitterGlucoseSync's link index is 32. That
        // last pair, 32 with its long uid, is repeated here as the highest index id. A new indexed
        // property anywhere would take a number above 32 and move this counter with it.
        modelBuilder.lastIndexId(32, 1203664733217640729L);
        // None of the builders below calls a standalone relation method. Every link to another
        // entity is declared as a property that names its target entity, so the relation counter
        // stays at zero.
        modelBuilder.lastRelationId(0, 0);

        // The sixteen calls run in alphabetical order of entity name. Each method opens its entity
        // with modelBuilder.entity and closes it with entityDone before returning, so the next
        // call always starts on a new entity. The same sixteen names appear, in the same order, in
        // builder() below.
        buildEntityBgGlucose(modelBuilder);
        buildEntityBloodSugarMeasureDto(modelBuilder);
        buildEntityBloodWarningRemindLog(modelBuilder);
        buildEntityBp(modelBuilder);
        buildEntityEvent(modelBuilder);
        buildEntityGlucose(modelBuilder);
        buildEntityGlucoseSync(modelBuilder);
        buildEntityScaleData(modelBuilder);
        buildEntitySetting(modelBuilder);
        buildEntitySync(modelBuilder);
        buildEntitySyncUpload(modelBuilder);
        buildEntityTransmitter(modelBuilder);
        buildEntityTransmitterGlucose(modelBuilder);
        buildEntityTransmitterGlucoseSync(modelBuilder);
        buildEntityUricacidMeasureDto(modelBuilder);
        buildEntityUser(modelBuilder);

        // Turns everything collected so far into the byte array that BoxStoreBuilder accepts. The
        // ModelBuilder is local, so two calls to getModel give two separate arrays and share no
        // state.
        return modelBuilder.build();
    }

    /**
     * Each buildEntity method has the same shape. It opens the entity by name, sets the entity's
     * id pair and its highest property id, sets flags 1, and lists the properties as name, type
     * code and id pair, with an optional flags value and index id. It then closes with entityDone.
     * Small property ids repeat across entities, since every entity has id 1 for "id", but the
     * long uids are all different.
     */
    private static void buildEntityBgGlucose(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BgGlucose");
        // The entity id is 10. The lastPropertyId pair repeats cgmDeviceType's id 22, the highest
        // property id here. Properties are listed in a different order from their ids, and this
        // counter follows the highest id, not the last line.
        entityBuilder.id(10, 3109291868699902833L).lastPropertyId(22, 5430445007144001718L);
        // Every entity in this model passes the same entity flags value, 1.
        entityBuilder.flags(1);
        // The key property has the same shape in all sixteen entities: name "id", type code 6,
        // local id 1 and flags 129.
        entityBuilder.property("id", 6).id(1, 1438476666408185243L).flags(129);
        // In this file, flags 2048 always comes with an indexId, and each entity's objId carries
        // it. The index id 16 belongs to BgGlucose alone, because index ids are unique across the
        // model.
        entityBuilder.property("objId", 9).id(2, 5877979637196144864L).flags(2048).indexId(16, 3087419863524704892L);
        // objId, deleteFlag, operatetime and deviceId follow "id" in every entity, with the same
        // names and type codes (9, 5, 10 and 9). Only their local ids and uids vary from entity to
        // entity.
        entityBuilder.property("deleteFlag", 5).id(3, 1459101233418520303L);
        entityBuilder.property("operatetime", 10).id(4, 4004802167480223323L);
        entityBuilder.property("deviceId", 9).id(5, 1855108331339150134L);
        entityBuilder.property("patient_uid", 9).id(6, 16320240846704975L);
        entityBuilder.property("measuring_point_id", 5).id(7, 4333552708302086313L);
        entityBuilder.property("measure_time", 10).id(8, 8695829007290292156L);
        entityBuilder.property("blood_glucose_level", 7).id(9, 4519126872537279048L);
        entityBuilder.property("is_reference", 1).id(10, 1356224176263347000L);
        entityBuilder.property("devicesn", 9).id(11, 6764338958778559744L);
        entityBuilder.property("dataSource", 5).id(12, 2586412659774139363L);
        entityBuilder.property("year", 5).id(13, 2995107308811010958L);
        entityBuilder.property("month", 5).id(14, 3041344605384931179L);
        entityBuilder.property("day", 5).id(15, 1921494355527818377L);
        entityBuilder.property("effect", 9).id(16, 4701263144334198382L);
        entityBuilder.property("measure_type", 9).id(17, 790001480987965788L);
        entityBuilder.property("transid", 9).id(18, 9112107492226573554L);
        entityBuilder.property("EmitterSN", 9).id(19, 3980862617814900207L);
        // cgmDeviceType is declared between ids 19 and 20 but holds id 22. Moving a line does not
        // change a property's identity, because the id pair identifies it. Changing the pair makes
        // the store see a different property.
        entityBuilder.property("cgmDeviceType", 9).id(22, 5430445007144001718L);
        entityBuilder.property("Tel", 9).id(20, 902628549711454641L);
        entityBuilder.property("Remarks", 9).id(21, 3524456196995422072L);
        entityBuilder.entityDone();
    }

    /**
     * Follows the same shape as the other entities, with two indexed properties: objId uses index
     * 23 and UserId uses index 24. Local ids 1 to 17 follow the declaration order, so the last
     * line also holds the lastPropertyId pair.
     */
    private static void buildEntityBloodSugarMeasureDto(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BloodSugarMeasureDto");
        entityBuilder.id(13, 3709293592750732945L).lastPropertyId(17, 6713701984989911180L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6079751300140252284L).flags(129);
        entityBuilder.property("objId", 9).id(2, 6259353688325676590L).flags(2048).indexId(23, 2220798268092929407L);
        entityBuilder.property("deleteFlag", 5).id(3, 8388820948943921821L);
        entityBuilder.property("operatetime", 10).id(4, 2265712587410737683L);
        entityBuilder.property("deviceId", 9).id(5, 2793653138153525044L);
        // UserId is indexed the same way as objId, with flags 2048 and its own model-wide index id
        // 24.
        entityBuilder.property("UserId", 9).id(6, 4766383101118790793L).flags(2048).indexId(24, 2940963157312428803L);
        entityBuilder.property("ModelName", 9).id(7, 2652163780457491910L);
        entityBuilder.property("BluetoothRadioName", 9).id(8, 5670928329414905888L);
        entityBuilder.property("MacAddr", 9).id(9, 8550706018446100111L);
        // MeasureTime uses type code 6, the same as "id", while operatetime in this entity uses
        // 10. The two time-named fields are therefore stored with different types.
        entityBuilder.property("MeasureTime", 6).id(10, 954128645451147206L);
        entityBuilder.property("Value", 9).id(11, 7143475558754843526L);
        entityBuilder.property("Unit", 9).id(12, 5929524446328233267L);
        entityBuilder.property("TimeSpan", 9).id(13, 1025234230850181590L);
        entityBuilder.property("Version", 9).id(14, 1501158192954592717L);
        entityBuilder.property("measuring_point_id", 5).id(15, 5647426153070942035L);
        entityBuilder.property("Groupid", 9).id(16, 8785119852686596861L);
        entityBuilder.property("Remarks", 9).id(17, 6713701984989911180L);
        entityBuilder.entityDone();
    }

    /**
     * Besides the shared leading properties, this entity holds plain properties and one link to
     * the Glucose entity. The lastPropertyId 14 points at that link, not at the plain glucoseId.
     */
    private static void buildEntityBloodWarningRemindLog(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BloodWarningRemindLog");
        entityBuilder.id(11, 3179633498461890350L).lastPropertyId(14, 1316270518012987902L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1730426441598254048L).flags(129);
        entityBuilder.property("objId", 9).id(2, 4918677777020748966L).flags(2048).indexId(17, 3265471636513938091L);
        entityBuilder.property("deleteFlag", 5).id(3, 5482963802383150732L);
        entityBuilder.property("operatetime", 10).id(4, 8391455486341288915L);
        entityBuilder.property("deviceId", 9).id(5, 5999136589378782004L);
        entityBuilder.property("UserUID", 9).id(6, 7493438453577951539L);
        entityBuilder.property("RemindTime", 10).id(7, 2600973690052667246L);
        entityBuilder.property("RemindTypeCode", 9).id(8, 3533307427509533819L);
        // This glucoseId is a separate plain property with type code 9 and local id 13. It is
        // declared between ids 8 and 9, and it is not the same property as the remindGlucoseId
        // link below.
        entityBuilder.property("glucoseId", 9).id(13, 4850601609171508907L);
        entityBuilder.property("BloodHighLineValue", 9).id(9, 8773938212213721801L);
        entityBuilder.property("BloodLowLineValue", 9).id(10, 2373812144090447643L);
        entityBuilder.property("BloodValue", 9).id(11, 3444502608326477201L);
        entityBuilder.property("Version", 9).id(12, 4503262456366816386L);
        // The four-argument form names the target entity, "Glucose", and the name under which the
        // linked object is reached, "remindGlucose". It uses type code 11. Only the three link
        // properties in this file use code 11 and flags 1544, and each of them also takes an index
        // id, here 19. The target string must match the name passed to modelBuilder.entity in
        // buildEntityGlucose.
        entityBuilder.property("remindGlucoseId", "Glucose", "remindGlucose", 11).id(14, 1316270518012987902L).flags(1544).indexId(19, 8370454131523386760L);
        entityBuilder.entityDone();
    }

    /**
     * The entity id is 12. It has seventeen properties with local ids 1 to 17 in declaration
     * order. Three of them are indexed: objId, transid and useruid, with the consecutive index ids
     * 20, 21 and 22.
     */
    private static void buildEntityBp(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Bp");
        entityBuilder.id(12, 8901942610976701674L).lastPropertyId(17, 1135397829098976674L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 435820525951308099L).flags(129);
        entityBuilder.property("objId", 9).id(2, 4394595171168302830L).flags(2048).indexId(20, 4204044262474804128L);
        entityBuilder.property("deleteFlag", 5).id(3, 1478229434394692848L);
        entityBuilder.property("operatetime", 10).id(4, 4074330209731496646L);
        entityBuilder.property("deviceId", 9).id(5, 4784809318000321456L);
        // transid and useruid each pair flags 2048 with their own index id. No other property in
        // this entity carries flags.
        entityBuilder.property("transid", 9).id(6, 6656565829683213459L).flags(2048).indexId(21, 2441134136405801727L);
        entityBuilder.property("useruid", 9).id(7, 7146705600554801544L).flags(2048).indexId(22, 6587138873077216861L);
        entityBuilder.property("measuretime", 10).id(8, 1741565525671901310L);
        entityBuilder.property("emitterSn", 9).id(9, 2921570147576608148L);
        entityBuilder.property("tel", 9).id(10, 8896613930383976041L);
        entityBuilder.property("sbp", 5).id(11, 1091236834966260173L);
        entityBuilder.property("dbp", 5).id(12, 6008437785280895571L);
        entityBuilder.property("pr", 5).id(13, 390932696828382907L);
        entityBuilder.property("dataSource", 5).id(14, 356749769830691327L);
        entityBuilder.property("sn", 9).id(15, 7711239127281809240L);
        entityBuilder.property("model", 9).id(16, 6326204945472885594L);
        entityBuilder.property("version", 9).id(17, 1135397829098976674L);
        entityBuilder.entityDone();
    }

    /**
     * Local ids are far from declaration order here. year, month and day hold 14 to 16 yet follow
     * eventTime (7), and ids 13, 17, 20, 27, 29 and 31 belong to no property. That is why the
     * counter is 34 while only twenty-eight properties are listed.
     */
    private static void buildEntityEvent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Event");
        entityBuilder.id(5, 3797973004950790305L).lastPropertyId(34, 2531684198385178427L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4072582318536117728L).flags(129);
        entityBuilder.property("objId", 9).id(2, 7474241024486359613L).flags(2048).indexId(7, 8795064510261111475L);
        entityBuilder.property("deleteFlag", 5).id(3, 5813549886839413656L);
        entityBuilder.property("operatetime", 10).id(4, 734388695748726060L);
        entityBuilder.property("deviceId", 9).id(5, 7263819533285305L);
        // userUid is indexed with index id 13, while objId in the same entity has 7. Index numbers
        // are spread across entities by the model-wide counter, not by the order of the entities.
        entityBuilder.property("userUid", 9).id(6, 1849495558185856077L).flags(2048).indexId(13, 8922998556543693889L);
        entityBuilder.property("eventTime", 10).id(7, 1720556446889353429L);
        entityBuilder.property("year", 5).id(14, 2687001224300234156L);
        entityBuilder.property("month", 5).id(15, 1859905624407685819L);
        entityBuilder.property("day", 5).id(16, 6890478145716824499L);
        entityBuilder.property("name", 9).id(8, 9157927527911444827L);
        entityBuilder.property("eventId", 5).id(9, 5360068613750919342L);
        entityBuilder.property("lastGluId", 9).id(10, 4363017161768172800L);
        entityBuilder.property("nextGluId", 9).id(11, 1989978677172892831L);
        entityBuilder.property("resulGlu", 7).id(12, 1461117925705464242L);
        entityBuilder.property("content", 9).id(19, 7667471012911043727L);
        entityBuilder.property("transId", 9).id(18, 9015584690300506085L);
        entityBuilder.property("eatTime", 9).id(21, 3932237293304636653L);
        entityBuilder.property("typeName", 9).id(22, 6501357223931818416L);
        entityBuilder.property("useCount", 9).id(23, 927525546249718947L);
        entityBuilder.property("eventEndTime", 10).id(24, 2399767531513953466L);
        entityBuilder.property("source", 9).id(25, 201814110241426568L);
        entityBuilder.property("eatFlag", 9).id(26, 5439690195716001152L);
        // weight holds id 33 but is declared before ImageInfos (28), DietEventDetail (30) and
        // MedicineEventDetail (32). Only wxUserid's 34, the highest, appears in lastPropertyId.
        entityBuilder.property("weight", 9).id(33, 1369896700670158762L);
        entityBuilder.property("ImageInfos", 9).id(28, 883071459160192126L);
        entityBuilder.property("DietEventDetail", 9).id(30, 3112922530801441978L);
        entityBuilder.property("MedicineEventDetail", 9).id(32, 1564425171213772786L);
        entityBuilder.property("wxUserid", 9).id(34, 2531684198385178427L);
        entityBuilder.entityDone();
    }

    /**
     * Two links target this entity by the name "Glucose": BloodWarningRemindLog.remindGlucoseId
     * and GlucoseSync.glucoseId. Renaming it would have to change those target strings too. Its 44
     * properties use ids up to 48, and ids 23, 24, 26 and 33 belong to no property.
     */
    private static void buildEntityGlucose(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Glucose");
        entityBuilder.id(2, 7562093429077834422L).lastPropertyId(48, 3613757512664944305L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1779645685015909616L).flags(129);
        entityBuilder.property("objId", 9).id(2, 7540319595606536145L).flags(2048).indexId(2, 4737223985803887460L);
        entityBuilder.property("deleteFlag", 5).id(3, 3359944161470053295L);
        // The shared leading properties keep their places here but not their usual local ids.
        // operatetime is 30, deviceId is 29, and id 4 belongs to glucoseId. The store matches
        // properties by id pair, not by position.
        entityBuilder.property("operatetime", 10).id(30, 106226510458698262L);
        entityBuilder.property("deviceId", 9).id(29, 314571365895415325L);
        // This glucoseId uses type code 5. Same-named properties in BloodWarningRemindLog and
        // GlucoseSync use codes 9 and 11, because properties belong to their own entity and share
        // nothing by name.
        entityBuilder.property("glucoseId", 5).id(4, 8354468304859406947L);
        // transId and useruid are indexed here with index ids 14 and 15, alongside objId's 2.
        // TransmitterGlucose indexes the same three names with its own ids 28 to 30.
        entityBuilder.property("transId", 9).id(32, 6489477841889047170L).flags(2048).indexId(14, 6587556673481084613L);
        entityBuilder.property("useruid", 9).id(31, 1703928906872446360L).flags(2048).indexId(15, 9166953618038805462L);
        entityBuilder.property("year", 5).id(5, 4993464712679142161L);
        entityBuilder.property("month", 5).id(6, 1063062238714284898L);
        entityBuilder.property("day", 5).id(7, 5160907933254452359L);
        entityBuilder.property("hour", 5).id(8, 313550325769914586L);
        entityBuilder.property("minute", 5).id(9, 141144715950695491L);
        entityBuilder.property("time", 10).id(10, 6720008825863002278L);
        entityBuilder.property("Iw", 7).id(11, 6368850895699938932L);
        entityBuilder.property("Ib", 7).id(12, 7090051615406956135L);
        entityBuilder.property("T", 7).id(13, 3250050966378919768L);
        entityBuilder.property("bg", 7).id(14, 8120692194590989496L);
        entityBuilder.property("bgMG", 5).id(15, 5797079376832707078L);
        entityBuilder.property("BGCount", 5).id(16, 4867968042593810863L);
        entityBuilder.property("BGICount", 5).id(17, 6762786255520935974L);
        entityBuilder.property("trend", 5).id(25, 6052847081510581502L);
        entityBuilder.property("strEventId", 9).id(34, 780881244352973724L);
        entityBuilder.property("errorCode", 5).id(27, 1675982855510432642L);
        entityBuilder.property("warnCode", 5).id(28, 2966895744533095107L);
        entityBuilder.property("GlucoseStatus", 5).id(35, 863135705453063752L);
        entityBuilder.property("CalibrationStatus", 5).id(36, 3378639357717302926L);
        // glucoseEstimate through timeSampleNumber hold ids 18 to 22, below trend (25) and
        // strEventId (34), which are declared earlier. This is another place where declaration
        // order and id order part.
        entityBuilder.property("glucoseEstimate", 7).id(18, 8243203623651174122L);
        entityBuilder.property("glucoseEstimateMG", 7).id(19, 2872504767783210470L);
        entityBuilder.property("showGlu", 7).id(20, 3580724080508474813L);
        entityBuilder.property("showGluMG", 7).id(21, 5619222346297797969L);
        entityBuilder.property("timeSampleNumber", 5).id(22, 7891891993437237301L);
        entityBuilder.property("HyperglycemiaEarlyWarnMinutes", 5).id(37, 5758932878309900859L);
        entityBuilder.property("HypoglycemiaEarlyWarnMinutes", 5).id(38, 3175928562344740544L);
        entityBuilder.property("ableNewBGInput", 1).id(39, 3449601740104521508L);
        entityBuilder.property("sensitivityCoefficient", 7).id(40, 404247497342690802L);
        entityBuilder.property("algorithm", 9).id(41, 9179444678317570621L);
        entityBuilder.property("voltage", 7).id(42, 6441657004234958756L);
        entityBuilder.property("BEVoltage", 5).id(43, 5789156541838731951L);
        entityBuilder.property("WEVoltage", 5).id(44, 8462159409764952476L);
        entityBuilder.property("REVoltage", 5).id(45, 6704177379989960178L);
        entityBuilder.property("CEVoltage", 5).id(46, 8944769596492367125L);
        entityBuilder.property("bVoltage", 5).id(47, 2597313930097718839L);
        // isGluFromTransmitter has the highest id, 48, so its pair is the one repeated in
        // lastPropertyId. TransmitterGlucose has no property of this name.
        entityBuilder.property("isGluFromTransmitter", 1).id(48, 3613757512664944305L);
        entityBuilder.entityDone();
    }

    /**
     * Holds the five shared leading properties plus one link to Glucose, six in all. The link has
     * local id 4 but is declared last, so lastPropertyId repeats deviceId's id 6 rather than the
     * link's.
     */
    private static void buildEntityGlucoseSync(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GlucoseSync");
        entityBuilder.id(4, 1283707149444401412L).lastPropertyId(6, 4492973242302586931L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5205373726790626414L).flags(129);
        entityBuilder.property("objId", 9).id(2, 2447671467010956472L).flags(2048).indexId(5, 5223134096160908737L);
        entityBuilder.property("deleteFlag", 5).id(3, 550609533581571908L);
        entityBuilder.property("operatetime", 10).id(5, 5705069728851899002L);
        entityBuilder.property("deviceId", 9).id(6, 4492973242302586931L);
        // The same link form as in BloodWarningRemindLog: target "Glucose", reached as "glucose",
        // type code 11, flags 1544 and its own index id 6.
        entityBuilder.property("glucoseId", "Glucose", "glucose", 11).id(4, 3311448433314355701L).flags(1544).indexId(6, 4356338368510363611L);
        entityBuilder.entityDone();
    }

    /**
     * This is the one entity whose companion class, ScaleData_, is imported from the scale
     * subpackage. All the other companion classes are resolved in this package. Local ids 1 to 55
     * follow declaration order except deviceSn.
     */
    private static void buildEntityScaleData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ScaleData");
        entityBuilder.id(15, 5278907719588310181L).lastPropertyId(56, 2246894827522500701L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5256612108538548956L).flags(129);
        entityBuilder.property("objId", 9).id(2, 1894661181200277310L).flags(2048).indexId(27, 5589470981967105292L);
        entityBuilder.property("deleteFlag", 5).id(3, 8630961503545973114L);
        entityBuilder.property("operatetime", 10).id(4, 978294452374799127L);
        entityBuilder.property("deviceId", 9).id(5, 3246629322397984690L);
        // deviceSn is declared sixth but holds 56, the highest id, so its pair is the one repeated
        // in lastPropertyId. Id 6 belongs to uid.
        entityBuilder.property("deviceSn", 9).id(56, 2246894827522500701L);
        entityBuilder.property("uid", 9).id(6, 6752867929738687463L);
        entityBuilder.property("userId", 9).id(7, 1266030290403212897L);
        entityBuilder.property("memberId", 9).id(8, 5378491140510934784L);
        entityBuilder.property("measureTime", 10).id(9, 6606088899470986042L);
        // From here most properties come in pairs: a value, then the same name with "Level" added.
        // Every Level property uses type code 5. Each value uses code 7 or 5, and the four control
        // and standard-weight properties that follow have no Level partner.
        entityBuilder.property("ppWeightKg", 7).id(10, 8127630907468186027L);
        entityBuilder.property("ppWeightKgLevel", 5).id(11, 9010079723099141425L);
        entityBuilder.property("ppFat", 7).id(12, 6178072003636419196L);
        entityBuilder.property("ppFatLevel", 5).id(13, 1376428244174816201L);
        entityBuilder.property("ppBMI", 7).id(14, 1112890135021167739L);
        entityBuilder.property("ppBMILevel", 5).id(15, 4959884306608346410L);
        entityBuilder.property("ppBodyScore", 5).id(16, 6198574597861933634L);
        entityBuilder.property("ppBodyScoreLevel", 5).id(17, 1554991780605726311L);
        entityBuilder.property("ppBodyHealth", 5).id(18, 5576194274854629938L);
        entityBuilder.property("ppBodyHealthLevel", 5).id(19, 5099328907905808204L);
        entityBuilder.property("ppBodyfatKg", 7).id(20, 9123567223601376368L);
        entityBuilder.property("ppBodyfatKgLevel", 5).id(21, 881766045502793181L);
        entityBuilder.property("ppBodyFatSubCutPercentage", 7).id(22, 7130512122688381573L);
        entityBuilder.property("ppBodyFatSubCutPercentageLevel", 5).id(23, 240227926482634446L);
        entityBuilder.property("ppLoseFatWeightKg", 7).id(24, 1363919305288366567L);
        entityBuilder.property("ppLoseFatWeightKgLevel", 5).id(25, 2317468584000208739L);
        entityBuilder.property("ppMuscleKg", 7).id(26, 9098792079888152060L);
        entityBuilder.property("ppMuscleKgLevel", 5).id(27, 5232174887506220949L);
        entityBuilder.property("ppBodySkeletal", 7).id(28, 5129374967394980693L);
        entityBuilder.property("ppBodySkeletalLevel", 5).id(29, 5044400292652464277L);
        entityBuilder.property("ppBodySkeletalKg", 7).id(30, 1157922396123658737L);
        entityBuilder.property("ppBodySkeletalKgLevel", 5).id(31, 8476204613559865210L);
        entityBuilder.property("ppMusclePercentage", 7).id(32, 6826617684581856150L);
        entityBuilder.property("ppMusclePercentageLevel", 5).id(33, 177676112214659349L);
        entityBuilder.property("ppWaterPercentage", 7).id(34, 7751955451256536162L);
        entityBuilder.property("ppWaterPercentageLevel", 5).id(35, 7449318632299975059L);
        entityBuilder.property("ppProteinPercentage", 7).id(36, 4256679493529195299L);
        entityBuilder.property("ppProteinPercentageLevel", 5).id(37, 829127017247425872L);
        entityBuilder.property("ppBoneKg", 7).id(38, 7836002724751945965L);
        entityBuilder.property("ppBoneKgLevel", 5).id(39, 3273494327871328887L);
        entityBuilder.property("ppVisceralFat", 5).id(40, 533328067811601737L);
        entityBuilder.property("ppVisceralFatLevel", 5).id(41, 8035960957861726999L);
        entityBuilder.property("ppBMR", 5).id(42, 6403747767413487255L);
        entityBuilder.property("ppBMRLevel", 5).id(43, 6723776947726997148L);
        entityBuilder.property("ppBodyAge", 5).id(44, 7634019013867450953L);
        entityBuilder.property("ppBodyAgeLevel", 5).id(45, 3780697979116168917L);
        entityBuilder.property("ppBodyType", 5).id(46, 8336761445173486589L);
        entityBuilder.property("ppBodyTypeLevel", 5).id(47, 5963978717347163622L);
        entityBuilder.property("ppBodyStandardWeightKg", 7).id(48, 5184147623244821307L);
        entityBuilder.property("ppControlWeightKg", 7).id(49, 3749998743157403668L);
        entityBuilder.property("ppFatControlKg", 7).id(50, 7081566979325584861L);
        entityBuilder.property("ppBodyMuscleControl", 7).id(51, 2083720845713524190L);
        entityBuilder.property("ppFatGrade", 5).id(52, 268580629747841840L);
        entityBuilder.property("ppFatGradeLevel", 5).id(53, 2808051737566350455L);
        // Both impedance properties use type code 6, the same as "id". They are the last ids (54
        // and 55) before deviceSn's 56.
        entityBuilder.property("impedance", 6).id(54, 5413470614295095034L);
        entityBuilder.property("impedance100EnCode", 6).id(55, 7530164748891975595L);
        entityBuilder.entityDone();
    }

    /**
     * Each local id from 1 to 46 is used exactly once here, so the property count equals
     * lastPropertyId. The declaration order still jumps around, with operatetime at 16 and
     * deviceId at 17. userUid carries no index, unlike the userUid in Event.
     */
    private static void buildEntitySetting(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Setting");
        entityBuilder.id(3, 3644479322629398530L).lastPropertyId(46, 4809179902446193974L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 489682703552278427L).flags(129);
        entityBuilder.property("objId", 9).id(2, 8027783176094691905L).flags(2048).indexId(4, 2266039626666028794L);
        entityBuilder.property("deleteFlag", 5).id(3, 4287150735111945020L);
        entityBuilder.property("operatetime", 10).id(16, 4654995873603950310L);
        entityBuilder.property("deviceId", 9).id(17, 3631293572552599765L);
        entityBuilder.property("userUid", 9).id(4, 2123018070646240373L);
        entityBuilder.property("alarm", 5).id(13, 5269698489087888228L);
        entityBuilder.property("backgroundalarm", 9).id(31, 6881254082399051670L);
        entityBuilder.property("glu_mm", 7).id(5, 8510954459230055650L);
        entityBuilder.property("glu_mg", 7).id(6, 7267588318202774201L);
        entityBuilder.property("unit", 5).id(14, 6643906650572744643L);
        entityBuilder.property("isNewBg", 1).id(7, 7629046986337625063L);
        entityBuilder.property("newBgError", 5).id(15, 2571205966490057701L);
        entityBuilder.property("timeGlu", 10).id(8, 5711778213976134922L);
        entityBuilder.property("limit_hyperglycemia_mm", 7).id(9, 9176188095585414623L);
        entityBuilder.property("limit_hypoglycemia_mm", 7).id(10, 3085317754691844268L);
        // The alarm thresholds exist only with the _mm suffix, ids 33 and 34. The limit thresholds
        // have both _mm and _mg forms.
        entityBuilder.property("alarm_hyperglycemia_mm", 7).id(33, 7936469598056580914L);
        entityBuilder.property("alarm_hypoglycemia_mm", 7).id(34, 1910335990414624342L);
        entityBuilder.property("limit_hyperglycemia_mg", 7).id(11, 8843652529664002353L);
        entityBuilder.property("limit_hypoglycemia_mg", 7).id(12, 5303238401263914136L);
        entityBuilder.property("Version", 9).id(18, 1852145543067951587L);
        entityBuilder.property("hypoglycemiaNotificationState", 5).id(19, 7317447371523698622L);
        entityBuilder.property("hypoglycemiaNotificationMinute", 5).id(20, 3036261311450102520L);
        entityBuilder.property("hyperglycemiaNotificationState", 5).id(21, 3625208655587931574L);
        entityBuilder.property("hyperglycemiaNotificationMinute", 5).id(22, 5133230541226322714L);
        entityBuilder.property("AutoVoicePlayConfig", 5).id(35, 384270547384601928L);
        entityBuilder.property("AutoVoicePlayNotificationMinute", 5).id(36, 3877438034290645826L);
        entityBuilder.property("bluetoothNotificationState", 5).id(23, 4267012067303095426L);
        entityBuilder.property("bluetoothConfig", 5).id(24, 4001888044499562585L);
        entityBuilder.property("bluetoothNotificationMinute", 5).id(25, 134254918258894032L);
        entityBuilder.property("notDisturbState", 5).id(26, 4494219337286547263L);
        entityBuilder.property("notDisturbConfig", 9).id(27, 6571677636624715213L);
        entityBuilder.property("notDisturbDays", 9).id(28, 6159439683259774574L);
        entityBuilder.property("EnableCareMode", 9).id(29, 3714611581196927046L);
        entityBuilder.property("EnableCareVoicePlay", 9).id(30, 6649442296665753379L);
        entityBuilder.property("EnableShowYesterdayData", 9).id(32, 7690647582472280082L);
        entityBuilder.property("HypoglycemicRingingType", 9).id(37, 8048646051305617769L);
        entityBuilder.property("HyperglycemicRingingType", 9).id(38, 4579353915122782940L);
        entityBuilder.property("SevereHypoglycemicRingingType", 9).id(39, 7102308412345194368L);
        // The rapid-rise and rapid-fall groups each hold a State (code 5), a Minute (code 5) and a
        // RingingType (code 9). Together they take ids 40 to 45 in declaration order.
        entityBuilder.property("rapidRiseNotificationState", 5).id(40, 2728863402246621935L);
        entityBuilder.property("rapidRiseNotificationMinute", 5).id(41, 7284879202628890113L);
        entityBuilder.property("RapidRiseRingingType", 9).id(42, 7427545856886152277L);
        entityBuilder.property("rapidFallNotificationState", 5).id(43, 9124628082200853297L);
        entityBuilder.property("rapidFallNotificationMinute", 5).id(44, 8327551995795941146L);
        entityBuilder.property("RapidFallRingingType", 9).id(45, 2526556615235248571L);
        entityBuilder.property("AutoVoicePlayContent", 9).id(46, 4809179902446193974L);
        entityBuilder.entityDone();
    }

    /**
     * Only objId is indexed here. Ids 7 and 8 belong to no property, and nextSyncTime (10) is
     * declared before useruid (9). The counter therefore repeats nextSyncTime's pair.
     */
    private static void buildEntitySync(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Sync");
        entityBuilder.id(6, 2500774699139464586L).lastPropertyId(10, 2001903450969244258L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3940159192629594190L).flags(129);
        entityBuilder.property("objId", 9).id(2, 7368827878069801361L).flags(2048).indexId(9, 918472002871630722L);
        entityBuilder.property("deleteFlag", 5).id(3, 3296220796184514437L);
        entityBuilder.property("operatetime", 10).id(4, 9029510775916882554L);
        entityBuilder.property("deviceId", 9).id(5, 8213706032288267936L);
        entityBuilder.property("tableName", 9).id(6, 7485452146952567225L);
        entityBuilder.property("nextSyncTime", 10).id(10, 2001903450969244258L);
        entityBuilder.property("useruid", 9).id(9, 3277858432533751684L);
        entityBuilder.entityDone();
    }

    /**
     * Seven properties with local ids 1 to 7 in declaration order. The last line, uid, supplies
     * the lastPropertyId pair, and only objId is indexed, with index id 11.
     */
    private static void buildEntitySyncUpload(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SyncUpload");
        entityBuilder.id(8, 206394356185529559L).lastPropertyId(7, 8800954968870519176L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3569561280686185509L).flags(129);
        entityBuilder.property("objId", 9).id(2, 4756802309503135023L).flags(2048).indexId(11, 7017262460742825313L);
        entityBuilder.property("deleteFlag", 5).id(3, 8502278441929008091L);
        entityBuilder.property("operatetime", 10).id(4, 7476040790569080431L);
        entityBuilder.property("deviceId", 9).id(5, 1587157466770029433L);
        entityBuilder.property("tableName", 9).id(6, 4746524114967322704L);
        entityBuilder.property("uid", 9).id(7, 8800954968870519176L);
        entityBuilder.entityDone();
    }

    /**
     * This entity holds entity id 1 and index id 1, the lowest in the model. Its 57 properties
     * reach local id 63, and ids 12, 14, 15, 20, 38 and 43 belong to no property, so the counter
     * exceeds the count by six.
     */
    private static void buildEntityTransmitter(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Transmitter");
        entityBuilder.id(1, 3417987834321135594L).lastPropertyId(63, 4589853637701023084L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5157296182562318201L).flags(129);
        entityBuilder.property("objId", 9).id(2, 3324609339592621835L).flags(2048).indexId(1, 5950290904615237124L);
        entityBuilder.property("deleteFlag", 5).id(3, 4881588451422248472L);
        entityBuilder.property("operatetime", 10).id(19, 1904948390329662045L);
        entityBuilder.property("deviceId", 9).id(18, 300754001490683901L);
        entityBuilder.property("userUid", 9).id(17, 1221869720128730222L);
        entityBuilder.property("name", 9).id(4, 4773264571014088389L);
        entityBuilder.property("address", 9).id(5, 7399311436704014001L);
        entityBuilder.property("bindDate", 10).id(6, 2828936780832580420L);
        entityBuilder.property("unBindDate", 10).id(7, 2430165520395344417L);
        entityBuilder.property("connectDate", 10).id(8, 6373520888196535726L);
        entityBuilder.property("disConnectDate", 10).id(9, 4787094462806167606L);
        entityBuilder.property("initBeginDate", 10).id(10, 4689074786143130773L);
        entityBuilder.property("initEndDate", 10).id(11, 6929977139836609509L);
        entityBuilder.property("bindCounts", 5).id(13, 1305088222690443717L);
        entityBuilder.property("BloodCount", 5).id(39, 5712466636840558776L);
        entityBuilder.property("algorithm", 9).id(40, 7809453271484001435L);
        entityBuilder.property("unBindReason", 9).id(41, 7040963935966983793L);
        entityBuilder.property("sureClose", 5).id(16, 3198478332183790318L);
        entityBuilder.property("isFinishGuide", 9).id(24, 5996997201052380868L);
        entityBuilder.property("k", 7).id(21, 7265340788588165609L);
        entityBuilder.property("r", 7).id(22, 2758476375224477379L);
        entityBuilder.property("SensorInfo", 9).id(23, 7218180423735689208L);
        entityBuilder.property("HandInputSensorCode", 9).id(36, 2770613241951958460L);
        entityBuilder.property("endDay", 9).id(25, 6224488795742186932L);
        entityBuilder.property("endHour", 9).id(26, 2075625255417784690L);
        entityBuilder.property("endNumber", 9).id(27, 4078973189337877485L);
        entityBuilder.property("deviceType", 9).id(28, 1990631936432302173L);
        // longitude and latitude are the only properties in the whole model with type code 8.
        entityBuilder.property("longitude", 8).id(29, 6084566877067742710L);
        entityBuilder.property("latitude", 8).id(30, 8263612606733290122L);
        entityBuilder.property("iotRegisterId", 9).id(31, 5574030300296225334L);
        entityBuilder.property("DeviceSource", 9).id(32, 4594528136192425736L);
        entityBuilder.property("DeviceCombinationSource", 9).id(37, 6769255525750311687L);
        entityBuilder.property("IsRealTime", 9).id(33, 5971815442116485043L);
        entityBuilder.property("isArchived", 1).id(34, 3044206746510352266L);
        entityBuilder.property("UserType", 5).id(35, 5264503744180132650L);
        entityBuilder.property("UpdateSensorInfo", 9).id(42, 2233287903863013992L);
        entityBuilder.property("WatchAppVersion", 9).id(44, 6850664274563174601L);
        // Version holds id 49 but is placed before PhoneBrand through WatchModel (45 to 48). Its
        // position has no effect on identity.
        entityBuilder.property("Version", 9).id(49, 6206649446004258625L);
        entityBuilder.property("PhoneBrand", 9).id(45, 880361791446416586L);
        entityBuilder.property("PhoneModel", 9).id(46, 738423184503035969L);
        entityBuilder.property("WatchBrand", 9).id(47, 8833273010177090397L);
        entityBuilder.property("WatchModel", 9).id(48, 4405507427925365068L);
        entityBuilder.property("DataSource", 5).id(50, 6546355665352901867L);
        entityBuilder.property("NorvefenWatchTransid", 9).id(51, 6349745348437042044L);
        entityBuilder.property("DeviceCommunicateId", 9).id(52, 4383595816944202995L);
        entityBuilder.property("EmitterfirmwareVersion", 9).id(53, 1402830358081972577L);
        entityBuilder.property("Anytimefive21Sensorcode", 9).id(55, 3830086350232755446L);
        entityBuilder.property("ValidBloodCount", 9).id(54, 5208236089658753009L);
        entityBuilder.property("UpdateAnyFive21Sensorcode", 9).id(56, 7073280415408609234L);
        entityBuilder.property("IsSensorBelongToStoreCard", 9).id(57, 1067470280207118961L);
        entityBuilder.property("data_source_pre", 9).id(58, 1824400751036283420L);
        entityBuilder.property("record_id_pre", 9).id(59, 8982302082418772633L);
        entityBuilder.property("end_time_pre", 9).id(60, 807922093708648423L);
        entityBuilder.property("IsHospitalTransformout", 5).id(61, 646030750820863750L);
        entityBuilder.property("EffectiveWearTimes", 5).id(62, 5494119269694833763L);
        // gLuFromTransmitter uses type code 5. Glucose's similarly named isGluFromTransmitter uses
        // code 1, so the two are distinct properties with different stored types.
        entityBuilder.property("gLuFromTransmitter", 5).id(63, 4589853637701023084L);
        entityBuilder.entityDone();
    }

    /**
     * Lists the same 43 property names as Glucose, in the same order and with the same type codes,
     * minus isGluFromTransmitter. Here the local ids run 1 to 43 straight through. The name
     * "TransmitterGlucose" is the target of TransmitterGlucoseSync's link.
     */
    private static void buildEntityTransmitterGlucose(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TransmitterGlucose");
        entityBuilder.id(16, 7860353851262201510L).lastPropertyId(43, 2834874772553114989L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 9002926356914863022L).flags(129);
        entityBuilder.property("objId", 9).id(2, 5935828558847854386L).flags(2048).indexId(28, 6760758393058919762L);
        entityBuilder.property("deleteFlag", 5).id(3, 4723555362073630758L);
        entityBuilder.property("operatetime", 10).id(4, 4680896559947454375L);
        entityBuilder.property("deviceId", 9).id(5, 8597201061964454650L);
        entityBuilder.property("glucoseId", 5).id(6, 6991338723365589487L);
        // transId and useruid are indexed with ids 29 and 30, next to objId's 28. These three
        // consecutive numbers are this entity's share of the model-wide index counter.
        entityBuilder.property("transId", 9).id(7, 2190256141375363850L).flags(2048).indexId(29, 1750173974535936289L);
        entityBuilder.property("useruid", 9).id(8, 7093378813833715147L).flags(2048).indexId(30, 7922523824000005238L);
        entityBuilder.property("year", 5).id(9, 8118603467047956508L);
        entityBuilder.property("month", 5).id(10, 5624474123028040005L);
        entityBuilder.property("day", 5).id(11, 1250518503986753121L);
        entityBuilder.property("hour", 5).id(12, 4726064018285012496L);
        entityBuilder.property("minute", 5).id(13, 2951412658109767737L);
        entityBuilder.property("time", 10).id(14, 3108385814064671334L);
        entityBuilder.property("Iw", 7).id(15, 4965218405534971464L);
        entityBuilder.property("Ib", 7).id(16, 721363364005472577L);
        entityBuilder.property("T", 7).id(17, 3442580337631599994L);
        entityBuilder.property("bg", 7).id(18, 1554999091270475480L);
        entityBuilder.property("bgMG", 5).id(19, 8273955103868198860L);
        entityBuilder.property("BGCount", 5).id(20, 2427390330387918087L);
        entityBuilder.property("BGICount", 5).id(21, 4553926238832968634L);
        entityBuilder.property("trend", 5).id(22, 1786871495198684483L);
        entityBuilder.property("strEventId", 9).id(23, 2704187322719940782L);
        entityBuilder.property("errorCode", 5).id(24, 15605055639449538L);
        entityBuilder.property("warnCode", 5).id(25, 1203101969859500279L);
        entityBuilder.property("GlucoseStatus", 5).id(26, 7361848366255131749L);
        entityBuilder.property("CalibrationStatus", 5).id(27, 2578867107541855976L);
        entityBuilder.property("glucoseEstimate", 7).id(28, 4277715232592093361L);
        entityBuilder.property("glucoseEstimateMG", 7).id(29, 9148088472021321814L);
        entityBuilder.property("showGlu", 7).id(30, 8352826679305769767L);
        entityBuilder.property("showGluMG", 7).id(31, 1464820555503075916L);
        entityBuilder.property("timeSampleNumber", 5).id(32, 8305972741570402172L);
        entityBuilder.property("HyperglycemiaEarlyWarnMinutes", 5).id(33, 8770373364021455209L);
        entityBuilder.property("HypoglycemiaEarlyWarnMinutes", 5).id(34, 7515168015424680663L);
        entityBuilder.property("ableNewBGInput", 1).id(35, 3538394554389787425L);
        entityBuilder.property("sensitivityCoefficient", 7).id(36, 3217947528538212417L);
        entityBuilder.property("algorithm", 9).id(37, 5136490976100473245L);
        entityBuilder.property("voltage", 7).id(38, 4391920083619493802L);
        entityBuilder.property("BEVoltage", 5).id(39, 2549417457015340112L);
        entityBuilder.property("WEVoltage", 5).id(40, 8063380737075159467L);
        entityBuilder.property("REVoltage", 5).id(41, 204734889462955708L);
        entityBuilder.property("CEVoltage", 5).id(42, 6892694383636013063L);
        entityBuilder.property("bVoltage", 5).id(43, 2834874772553114989L);
        entityBuilder.entityDone();
    }

    /**
     * Has the same six-property shape as GlucoseSync, but the link is declared in id order as 6.
     * Its entity id 17 and its link's index id 32 are the pairs getModel repeats as the model-wide
     * lastEntityId and lastIndexId.
     */
    private static void buildEntityTransmitterGlucoseSync(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TransmitterGlucoseSync");
        entityBuilder.id(17, 4619776480850002067L).lastPropertyId(6, 3879640101288373694L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2526775183950135612L).flags(129);
        entityBuilder.property("objId", 9).id(2, 7564990641938894401L).flags(2048).indexId(31, 1695180480773316119L);
        entityBuilder.property("deleteFlag", 5).id(3, 3534808493902850329L);
        entityBuilder.property("operatetime", 10).id(4, 4374367589735011617L);
        entityBuilder.property("deviceId", 9).id(5, 6558777261875305028L);
        // Targets "TransmitterGlucose", reached as "glucose". Its indexId pair is exactly the
        // lastIndexId pair set at the top of getModel, so changing one means changing the other.
        entityBuilder.property("glucoseId", "TransmitterGlucose", "glucose", 11).id(6, 3879640101288373694L).flags(1544).indexId(32, 1203664733217640729L);
        entityBuilder.entityDone();
    }

    /**
     * Has the same names, order and type codes as BloodSugarMeasureDto's first properties, without
     * TimeSpan, measuring_point_id and Remarks. Local ids run 1 to 14 in order. objId and UserId
     * are indexed with index ids 25 and 26.
     */
    private static void buildEntityUricacidMeasureDto(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UricacidMeasureDto");
        entityBuilder.id(14, 3661142562190132376L).lastPropertyId(14, 1401998853608862656L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 9023202782189479043L).flags(129);
        entityBuilder.property("objId", 9).id(2, 160227927493089561L).flags(2048).indexId(25, 5998938387642259229L);
        entityBuilder.property("deleteFlag", 5).id(3, 5313291068991426960L);
        entityBuilder.property("operatetime", 10).id(4, 3594223606301602205L);
        entityBuilder.property("deviceId", 9).id(5, 7837923009000544147L);
        entityBuilder.property("UserId", 9).id(6, 7441066460672766062L).flags(2048).indexId(26, 2831888639417765783L);
        entityBuilder.property("ModelName", 9).id(7, 9119042329711438926L);
        entityBuilder.property("BluetoothRadioName", 9).id(8, 3657129815613907369L);
        entityBuilder.property("MacAddr", 9).id(9, 8903022746316491639L);
        entityBuilder.property("MeasureTime", 6).id(10, 9040134972296436746L);
        entityBuilder.property("Value", 9).id(11, 8199748783436780468L);
        entityBuilder.property("Unit", 9).id(12, 6587479630930505752L);
        entityBuilder.property("Version", 9).id(13, 9173092508266128242L);
        entityBuilder.property("Groupid", 9).id(14, 1401998853608862656L);
        entityBuilder.entityDone();
    }

    /**
     * Thirty properties with local ids up to 31, where id 19 belongs to no property. Declaration
     * order is mixed: ids 8 to 11 and 12 to 14 are listed after 15 to 23. Only objId is indexed,
     * with index id 10.
     */
    private static void buildEntityUser(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("User");
        entityBuilder.id(7, 5904751605085865211L).lastPropertyId(31, 8136297818404984065L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1350865822569436700L).flags(129);
        entityBuilder.property("objId", 9).id(2, 7744974059579457519L).flags(2048).indexId(10, 3351218245416382813L);
        entityBuilder.property("deleteFlag", 5).id(3, 1737328354487208528L);
        entityBuilder.property("operatetime", 10).id(4, 7496742476436073028L);
        entityBuilder.property("deviceId", 9).id(5, 73126209189078192L);
        entityBuilder.property("name", 9).id(6, 5730853165357948076L);
        entityBuilder.property("phone", 9).id(7, 7981492205105299840L);
        entityBuilder.property("gender", 5).id(15, 3831175608014217162L);
        entityBuilder.property("birthday", 10).id(16, 1999074903486622636L);
        entityBuilder.property("height", 5).id(17, 2803003834652696486L);
        entityBuilder.property("weight", 7).id(18, 4822655189374207385L);
        entityBuilder.property("avatarUrl", 9).id(20, 7531760898648477005L);
        entityBuilder.property("cityArea", 9).id(21, 5636871463549942136L);
        entityBuilder.property("RealName", 9).id(22, 2590815939533831521L);
        entityBuilder.property("DiabetesType", 9).id(23, 5499438199236959650L);
        entityBuilder.property("accessToken", 9).id(8, 5503583395289365220L);
        entityBuilder.property("accessTokenExpireTime", 10).id(9, 1998488130512915665L);
        entityBuilder.property("refreshToken", 9).id(10, 5797296061933516028L);
        entityBuilder.property("refreshTokenExpireTime", 10).id(11, 7425817529254611520L);
        entityBuilder.property("openId", 9).id(24, 530341788261701802L);
        entityBuilder.property("wechatHeadimgUrl", 9).id(25, 5733978516890238570L);
        entityBuilder.property("wechatNickname", 9).id(26, 7237355127518443115L);
        entityBuilder.property("countryCode", 9).id(27, 8706026451305818057L);
        entityBuilder.property("a", 9).id(12, 800617716112448551L);
        entityBuilder.property("b", 9).id(13, 5133260614017691948L);
        entityBuilder.property("c", 9).id(14, 7630102814074975863L);
        entityBuilder.property("listOtherHealthStatus", 9).id(28, 6516984456019486176L);
        entityBuilder.property("listBloodglucoseManageMode", 9).id(29, 2790260233018644961L);
        entityBuilder.property("listBloodglucoseManageObjectives", 9).id(30, 2305976439827021238L);
        // uricacidGroupCode holds the highest id, 31, and its pair is the one passed to
        // lastPropertyId above.
        entityBuilder.property("uricacidGroupCode", 9).id(31, 8136297818404984065L);
        entityBuilder.entityDone();
    }

    /**
     * Creates a BoxStoreBuilder with all entities of this model registered.
     */
    public static BoxStoreBuilder builder() {
        // The serialized model from getModel goes into the constructor. The entity calls that
        // follow then register the matching companion object, the static __INSTANCE, for each of
        // the sixteen entity names built there.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(BgGlucose_.__INSTANCE);
        builder.entity(BloodSugarMeasureDto_.__INSTANCE);
        builder.entity(BloodWarningRemindLog_.__INSTANCE);
        builder.entity(Bp_.__INSTANCE);
        builder.entity(Event_.__INSTANCE);
        builder.entity(Glucose_.__INSTANCE);
        builder.entity(GlucoseSync_.__INSTANCE);
        // ScaleData_ comes from the import of the scale subpackage. The other companion classes
        // resolve in this package.
        builder.entity(ScaleData_.__INSTANCE);
        builder.entity(Setting_.__INSTANCE);
        builder.entity(Sync_.__INSTANCE);
        builder.entity(SyncUpload_.__INSTANCE);
        builder.entity(Transmitter_.__INSTANCE);
        builder.entity(TransmitterGlucose_.__INSTANCE);
        builder.entity(TransmitterGlucoseSync_.__INSTANCE);
        builder.entity(UricacidMeasureDto_.__INSTANCE);
        builder.entity(User_.__INSTANCE);
        // Returns the builder without building a store, so the caller can add further settings
        // before calling build. Each call to builder() creates new model bytes and a new builder
        // and shares nothing with earlier calls.
        return builder;
    }

}
