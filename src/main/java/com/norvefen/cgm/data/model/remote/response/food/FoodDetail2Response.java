/*
 * Holds one food item's detail as a tree of mutable value objects: the outer object carries an int
 * id, two strings, two boolean flags, a list of scenes and seven section objects, and each section
 * is a static nested class with its own fields, getters and setters. No method computes, validates
 * or converts anything. Data enters only through setters (or reflection on the private fields) and
 * leaves only through getters, so every field keeps its Java default of null, false or 0 until
 * written. Nutrient and weight figures are stored as String, so any arithmetic is left to callers.
 * Objects and lists are passed by reference in both directions, so a caller that changes a
 * returned list changes this object too.
 */
package com.norvefen.cgm.data.model.remote.response.food;

import java.util.List;

/**
 * No constructor is declared, so only the implicit public no-argument constructor exists, and a
 * fresh instance has every section, list and string set to null. Chained reads such as
 * getBasic_section().getName() throw NullPointerException when the section was never set, so
 * callers must check each link. equals and hashCode are not overridden, so two instances holding
 * the same values are still unequal under equals and hash as separate keys.
 */
public class FoodDetail2Response {
    /**
     * Holds the name, suggestion text, two image URLs, a health label and an int health_light. It
     * is null until setBasic_section runs, and nothing else in the outer object depends on it
     * being present.
     */
    private BasicSectionBean basic_section;
    /**
     * Holds calory and joule as two separate strings plus a nested RankingBean. Setting one string
     * never updates the other, so they can disagree.
     */
    private CalorySectionBean calory_section;
    /**
     * Holds two label/value pairs, one of type GiBean and one of type GlBean. A null section and a
     * section whose pairs are null are both possible and need separate checks.
     */
    private GlycemicSectionBean glycemic_section;
    /**
     * Holds a label string and a list of activities. Either the section or its list may be null
     * when the caller reads it.
     */
    private SportSectionBean sport_section;
    /**
     * Wraps the list of serving units. It is the only place in this tree where weight and
     * eat_weight figures appear.
     */
    private UnitSectionBean unit_section;
    /**
     * The largest branch of the tree: it holds fourteen fields spread over four unit objects, four
     * ingredient objects, four plain objects, the LightBean and a string list.
     */
    private IngredientSectionBean ingredient_section;
    /**
     * A primitive boolean, so it reads false both when it was never set and when it was set to
     * false; callers cannot tell those two cases apart.
     */
    private boolean is_dynamic_dish;
    /**
     * Also defaults to false, with the same limit as is_dynamic_dish. No code here links the two
     * flags to each other or to any section.
     */
    private boolean is_liquid;
    /**
     * Holds a single list of RankingsBean entries. It is a different type from
     * CalorySectionBean.RankingBean, even though both carry an id and an int rank.
     */
    private RankingSectionBean ranking_section;
    /**
     * Holds a list of ScenesBean entries; null means the list was never set, which differs from an
     * empty list. Callers iterating it must guard against null first.
     */
    private List<ScenesBean> scenes;
    /**
     * A primitive int that defaults to 0, so an item with no id set and an item set to id 0 look
     * the same. Nested RankingsBean and RankingBean entries have their own separate id fields.
     */
    private int id;
    /**
     * A free-form string with no format rule enforced here; null until setCode runs.
     */
    private String code;
    /**
     * A URL held as a plain string; no parsing or validation happens on set or get.
     */
    private String contrast_photo_url;

    /**
     * Each getter in the outer class returns the stored reference itself, so a section object
     * obtained here is the one held inside this instance, and changes made to it through its
     * setters show up on the next read.
     */
    public BasicSectionBean getBasic_section() {
        return basic_section;
    }

    public CalorySectionBean getCalory_section() {
        return calory_section;
    }

    public String getCode() {
        return code;
    }

    public String getContrast_photo_url() {
        return contrast_photo_url;
    }

    public GlycemicSectionBean getGlycemic_section() {
        return glycemic_section;
    }

    public int getId() {
        return id;
    }

    public IngredientSectionBean getIngredient_section() {
        return ingredient_section;
    }

    public RankingSectionBean getRanking_section() {
        return ranking_section;
    }

    /**
     * Returns the live list rather than a copy. Adding or removing entries on the result changes
     * this object's scenes, and the result is null when setScenes was never called.
     */
    public List<ScenesBean> getScenes() {
        return scenes;
    }

    public SportSectionBean getSport_section() {
        return sport_section;
    }

    public UnitSectionBean getUnit_section() {
        return unit_section;
    }

    /**
     * The getter name puts an extra "is" before the field name, giving isIs_dynamic_dish. Renaming
     * the field or this method changes the accessor that callers and any name-based tooling look
     * for.
     */
    public boolean isIs_dynamic_dish() {
        return is_dynamic_dish;
    }

    /**
     * Same doubled "is" naming as isIs_dynamic_dish, and it reads false whenever setIs_liquid was
     * never called.
     */
    public boolean isIs_liquid() {
        return is_liquid;
    }

    /**
     * Setters store their argument without checks, so passing null is accepted and the matching
     * getter then returns null. Replacing a section drops the old section object from this
     * instance, but any outside reference to it stays valid.
     */
    public void setBasic_section(BasicSectionBean basic_section) {
        this.basic_section = basic_section;
    }

    public void setCalory_section(CalorySectionBean calory_section) {
        this.calory_section = calory_section;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContrast_photo_url(String contrast_photo_url) {
        this.contrast_photo_url = contrast_photo_url;
    }

    public void setGlycemic_section(GlycemicSectionBean glycemic_section) {
        this.glycemic_section = glycemic_section;
    }

    /**
     * Accepts any int, including 0 and negative values; nothing here checks uniqueness across
     * instances.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIngredient_section(IngredientSectionBean ingredient_section) {
        this.ingredient_section = ingredient_section;
    }

    public void setIs_dynamic_dish(boolean is_dynamic_dish) {
        this.is_dynamic_dish = is_dynamic_dish;
    }

    public void setIs_liquid(boolean is_liquid) {
        this.is_liquid = is_liquid;
    }

    public void setRanking_section(RankingSectionBean ranking_section) {
        this.ranking_section = ranking_section;
    }

    /**
     * Stores the caller's list object directly. If the caller changes that list afterwards, for
     * example by clearing it, getScenes shows the change because both hold the same reference.
     */
    public void setScenes(List<ScenesBean> scenes) {
        this.scenes = scenes;
    }

    public void setSport_section(SportSectionBean sport_section) {
        this.sport_section = sport_section;
    }

    public void setUnit_section(UnitSectionBean unit_section) {
        this.unit_section = unit_section;
    }

    /**
     * Groups a text label with a list of ActivitiesBean entries. The two fields are independent,
     * so a label can be present with a null or empty activity list.
     */
    public static class SportSectionBean {
        private String sport_label;
        /**
         * Order of entries is whatever order the list had when it was set; nothing here sorts or
         * removes duplicates.
         */
        private List<ActivitiesBean> activities;

        public String getSport_label() {
            return sport_label;
        }

        public void setSport_label(String sport_label) {
            this.sport_label = sport_label;
        }

        public List<ActivitiesBean> getActivities() {
            return activities;
        }

        /**
         * Replaces the whole list reference. The earlier list is no longer reachable from this
         * section, but code that kept it can still change it without affecting this object.
         */
        public void setActivities(List<ActivitiesBean> activities) {
            this.activities = activities;
        }

        /**
         * One activity entry with three strings and one int. Only time is numeric in Java terms;
         * mets is text and needs parsing before any calculation.
         */
        public static class ActivitiesBean {
            private String name;
            private String photo;
            /**
             * Stored as text, so a caller doing math must parse it: Double.parseDouble("3.5")
             * gives 3.5, while a null value throws NullPointerException and an empty string throws
             * NumberFormatException. Callers should decide how to handle both before parsing.
             */
            private String mets;
            /**
             * A primitive int defaulting to 0; the unit of measure is not stated anywhere in this
             * code, and negative values are accepted by setTime.
             */
            private int time;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getMets() {
                return mets;
            }

            public void setMets(String mets) {
                this.mets = mets;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }
        }
    }

    /**
     * Holds only a list. Reaching one entry means three steps,
     * getRanking_section().getRankings().get(i), and the first two can each return null while
     * get(i) throws IndexOutOfBoundsException for i outside the list size.
     */
    public static class RankingSectionBean {

        private List<RankingsBean> rankings;

        public List<RankingsBean> getRankings() {
            return rankings;
        }

        public void setRankings(List<RankingsBean> rankings) {
            this.rankings = rankings;
        }

        /**
         * One ranking entry: two ints (ranking and id) and two strings (title and image_url). Both
         * ints read 0 when never set.
         */
        public static class RankingsBean {
            /**
             * Nothing ties list position to this number. Entries set in the order ranking 3, then
             * 1 stay in that order, so a caller wanting ascending ranks must sort, for example
             * with Comparator.comparingInt(RankingsBean::getRanking).
             */
            private int ranking;
            private int id;
            private String title;
            private String image_url;

            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }
    }

    /**
     * Fourteen fields: MainUnitBean, OtherUnitBean, MineralsUnitBean and VitaminUnitBean; four
     * matching *IngredientBean types; four plain types (MainBean, OtherBean, MineralsBean,
     * VitaminBean); a LightBean; and a string list. The Main, Other and Vitamin trios each share
     * one field set, so the same nutrient name can sit in three objects, and nothing here keeps
     * those copies consistent.
     */
    public static class IngredientSectionBean {
        /**
         * Its eighteen string fields use the same names as MainIngredientBean and MainBean. A
         * caller can therefore pair values across them by name, for example
         * getMain_unit().getProtein() next to getMain_ingredient().getProtein().
         */
        private MainUnitBean main_unit;
        private OtherUnitBean other_unit;
        /**
         * Has thirteen fields including chrome, while its counterpart minerals_ingredient has
         * twelve and lacks chrome. Pairing by field name finds no partner for chrome there.
         */
        private MineralsUnitBean minerals_unit;
        private VitaminUnitBean vitamin_unit;
        /**
         * Same field set as main_unit and main. Each object is set and read independently, so one
         * can be null while the others are filled.
         */
        private MainIngredientBean main_ingredient;
        private OtherIngredientBean other_ingredient;
        /**
         * MineralsIngredientBean has no chrome field, unlike MineralsUnitBean and MineralsBean.
         * Code that copies values field by field between these types has to skip chrome for this
         * one.
         */
        private MineralsIngredientBean minerals_ingredient;
        private VitaminIngredientBean vitamin_ingredient;
        /**
         * The only list in this section, and it holds raw strings rather than beans, so its
         * entries carry no field names. Null and empty must both be handled.
         */
        private List<String> yys_ingredient;
        /**
         * LightBean is the only type here with a fructose field. Its magnesium also appears as a
         * name in all three mineral types, and its calory, gl and gi names also appear in the Main
         * types.
         */
        private LightBean light;
        /**
         * MainBean is a third copy of the Main field set, next to main_unit and main_ingredient.
         * There is no copy or merge method between them.
         */
        private MainBean main;
        private OtherBean other;
        /**
         * Like MineralsUnitBean, MineralsBean includes chrome; of the three mineral types only
         * MineralsIngredientBean lacks it.
         */
        private MineralsBean minerals;
        private VitaminBean vitamin;

        /**
         * Getters and setters in this section come in a different order from the field
         * declarations; order has no effect on behaviour.
         */
        public LightBean getLight() {
            return light;
        }

        public void setLight(LightBean light) {
            this.light = light;
        }

        public MainBean getMain() {
            return main;
        }

        public void setMain(MainBean main) {
            this.main = main;
        }

        public OtherBean getOther() {
            return other;
        }

        public void setOther(OtherBean other) {
            this.other = other;
        }

        public MineralsBean getMinerals() {
            return minerals;
        }

        public void setMinerals(MineralsBean minerals) {
            this.minerals = minerals;
        }

        public VitaminBean getVitamin() {
            return vitamin;
        }

        public void setVitamin(VitaminBean vitamin) {
            this.vitamin = vitamin;
        }

        public MainUnitBean getMain_unit() {
            return main_unit;
        }

        public void setMain_unit(MainUnitBean main_unit) {
            this.main_unit = main_unit;
        }

        public OtherUnitBean getOther_unit() {
            return other_unit;
        }

        public void setOther_unit(OtherUnitBean other_unit) {
            this.other_unit = other_unit;
        }

        public MineralsUnitBean getMinerals_unit() {
            return minerals_unit;
        }

        public void setMinerals_unit(MineralsUnitBean minerals_unit) {
            this.minerals_unit = minerals_unit;
        }

        public VitaminUnitBean getVitamin_unit() {
            return vitamin_unit;
        }

        public void setVitamin_unit(VitaminUnitBean vitamin_unit) {
            this.vitamin_unit = vitamin_unit;
        }

        public MainIngredientBean getMain_ingredient() {
            return main_ingredient;
        }

        public void setMain_ingredient(MainIngredientBean main_ingredient) {
            this.main_ingredient = main_ingredient;
        }

        public OtherIngredientBean getOther_ingredient() {
            return other_ingredient;
        }

        public void setOther_ingredient(OtherIngredientBean other_ingredient) {
            this.other_ingredient = other_ingredient;
        }

        public MineralsIngredientBean getMinerals_ingredient() {
            return minerals_ingredient;
        }

        public void setMinerals_ingredient(MineralsIngredientBean minerals_ingredient) {
            this.minerals_ingredient = minerals_ingredient;
        }

        public VitaminIngredientBean getVitamin_ingredient() {
            return vitamin_ingredient;
        }

        public void setVitamin_ingredient(VitaminIngredientBean vitamin_ingredient) {
            this.vitamin_ingredient = vitamin_ingredient;
        }

        /**
         * Returns the stored list itself, so adding to the result changes this section; the result
         * is null when setYys_ingredient was never called.
         */
        public List<String> getYys_ingredient() {
            return yys_ingredient;
        }

        public void setYys_ingredient(List<String> yys_ingredient) {
            this.yys_ingredient = yys_ingredient;
        }

        /**
         * Eighteen String fields. Its alcohol name also appears in OtherUnitBean, so the same name
         * is read from two different objects and the values may differ.
         */
        public static class MainUnitBean {
            /**
             * Kept as text. Computing with it needs parsing, for example
             * Double.parseDouble("52.0") gives 52.0, and a null or non-numeric value fails at the
             * parse step rather than at set time.
             */
            private String calory;
            private String fatty_acid;
            private String fiber_dietary;
            private String carbohydrate;
            private String protein;
            private String purine;
            /**
             * The name natrium is used as it stands across MainUnitBean, MainIngredientBean,
             * MainBean and LightBean, so a search for the field must use this spelling.
             */
            private String natrium;
            private String mufa;
            private String sugar;
            private String dha;
            private String fat;
            private String ash;
            private String pufa;
            private String cholesterol;
            /**
             * Stored separately from fat, mufa and pufa. Nothing here checks that any one of them
             * is consistent with the others.
             */
            private String saturated_fat;
            /**
             * Holds a single string under the name gl. The same name appears in LightBean as a
             * string, and in GlycemicSectionBean as a GlBean object holding a label/value pair.
             */
            private String gl;
            /**
             * Alcohol is also a field in OtherUnitBean, OtherIngredientBean and OtherBean, giving
             * two names in each unit/ingredient/plain trio that collide.
             */
            private String alcohol;
            private String gi;

            public String getCalory() {
                return calory;
            }

            public void setCalory(String calory) {
                this.calory = calory;
            }

            public String getFatty_acid() {
                return fatty_acid;
            }

            public void setFatty_acid(String fatty_acid) {
                this.fatty_acid = fatty_acid;
            }

            public String getFiber_dietary() {
                return fiber_dietary;
            }

            public void setFiber_dietary(String fiber_dietary) {
                this.fiber_dietary = fiber_dietary;
            }

            public String getCarbohydrate() {
                return carbohydrate;
            }

            public void setCarbohydrate(String carbohydrate) {
                this.carbohydrate = carbohydrate;
            }

            public String getProtein() {
                return protein;
            }

            public void setProtein(String protein) {
                this.protein = protein;
            }

            public String getPurine() {
                return purine;
            }

            public void setPurine(String purine) {
                this.purine = purine;
            }

            public String getNatrium() {
                return natrium;
            }

            public void setNatrium(String natrium) {
                this.natrium = natrium;
            }

            public String getMufa() {
                return mufa;
            }

            public void setMufa(String mufa) {
                this.mufa = mufa;
            }

            public String getSugar() {
                return sugar;
            }

            public void setSugar(String sugar) {
                this.sugar = sugar;
            }

            public String getDha() {
                return dha;
            }

            public void setDha(String dha) {
                this.dha = dha;
            }

            public String getFat() {
                return fat;
            }

            public void setFat(String fat) {
                this.fat = fat;
            }

            public String getAsh() {
                return ash;
            }

            public void setAsh(String ash) {
                this.ash = ash;
            }

            public String getPufa() {
                return pufa;
            }

            public void setPufa(String pufa) {
                this.pufa = pufa;
            }

            public String getCholesterol() {
                return cholesterol;
            }

            public void setCholesterol(String cholesterol) {
                this.cholesterol = cholesterol;
            }

            public String getSaturated_fat() {
                return saturated_fat;
            }

            public void setSaturated_fat(String saturated_fat) {
                this.saturated_fat = saturated_fat;
            }

            public String getGl() {
                return gl;
            }

            public void setGl(String gl) {
                this.gl = gl;
            }

            public String getAlcohol() {
                return alcohol;
            }

            public void setAlcohol(String alcohol) {
                this.alcohol = alcohol;
            }

            public String getGi() {
                return gi;
            }

            public void setGi(String gi) {
                this.gi = gi;
            }
        }

        /**
         * Twenty-three String fields. OtherIngredientBean and OtherBean have exactly the same
         * names, so code written for one type can be mirrored for the others setter by setter.
         */
        public static class OtherUnitBean {
            private String cystine;
            private String phenylalanine;
            private String leucine;
            private String histidine;
            private String lysine;
            /**
             * Held independently of methionine and cystine in the same object; no method derives
             * or checks one from the others.
             */
            private String sulfur_amino_acid;
            private String alanine;
            private String arginine;
            private String betaine;
            private String tryptophan;
            /**
             * Duplicates the alcohol name in MainUnitBean. A caller showing both objects may show
             * the same name twice with different text.
             */
            private String alcohol;
            private String valine;
            private String tyrosine;
            private String methionine;
            private String threonine;
            private String isoleucine;
            private String glutamate;
            private String proline;
            private String lutein_zeaxanthin;
            /**
             * Held independently of phenylalanine and tyrosine; no code here computes or checks
             * the value from them.
             */
            private String aromatic_amino_acids;
            private String glycine;
            private String aspartic_acid;
            private String serine;

            public String getCystine() {
                return cystine;
            }

            public void setCystine(String cystine) {
                this.cystine = cystine;
            }

            public String getPhenylalanine() {
                return phenylalanine;
            }

            public void setPhenylalanine(String phenylalanine) {
                this.phenylalanine = phenylalanine;
            }

            public String getLeucine() {
                return leucine;
            }

            public void setLeucine(String leucine) {
                this.leucine = leucine;
            }

            public String getHistidine() {
                return histidine;
            }

            public void setHistidine(String histidine) {
                this.histidine = histidine;
            }

            public String getLysine() {
                return lysine;
            }

            public void setLysine(String lysine) {
                this.lysine = lysine;
            }

            public String getSulfur_amino_acid() {
                return sulfur_amino_acid;
            }

            public void setSulfur_amino_acid(String sulfur_amino_acid) {
                this.sulfur_amino_acid = sulfur_amino_acid;
            }

            public String getAlanine() {
                return alanine;
            }

            public void setAlanine(String alanine) {
                this.alanine = alanine;
            }

            public String getArginine() {
                return arginine;
            }

            public void setArginine(String arginine) {
                this.arginine = arginine;
            }

            public String getBetaine() {
                return betaine;
            }

            public void setBetaine(String betaine) {
                this.betaine = betaine;
            }

            public String getTryptophan() {
                return tryptophan;
            }

            public void setTryptophan(String tryptophan) {
                this.tryptophan = tryptophan;
            }

            public String getAlcohol() {
                return alcohol;
            }

            public void setAlcohol(String alcohol) {
                this.alcohol = alcohol;
            }

            public String getValine() {
                return valine;
            }

            public void setValine(String valine) {
                this.valine = valine;
            }

            public String getTyrosine() {
                return tyrosine;
            }

            public void setTyrosine(String tyrosine) {
                this.tyrosine = tyrosine;
            }

            public String getMethionine() {
                return methionine;
            }

            public void setMethionine(String methionine) {
                this.methionine = methionine;
            }

            public String getThreonine() {
                return threonine;
            }

            public void setThreonine(String threonine) {
                this.threonine = threonine;
            }

            public String getIsoleucine() {
                return isoleucine;
            }

            public void setIsoleucine(String isoleucine) {
                this.isoleucine = isoleucine;
            }

            public String getGlutamate() {
                return glutamate;
            }

            public void setGlutamate(String glutamate) {
                this.glutamate = glutamate;
            }

            public String getProline() {
                return proline;
            }

            public void setProline(String proline) {
                this.proline = proline;
            }

            public String getLutein_zeaxanthin() {
                return lutein_zeaxanthin;
            }

            public void setLutein_zeaxanthin(String lutein_zeaxanthin) {
                this.lutein_zeaxanthin = lutein_zeaxanthin;
            }

            public String getAromatic_amino_acids() {
                return aromatic_amino_acids;
            }

            public void setAromatic_amino_acids(String aromatic_amino_acids) {
                this.aromatic_amino_acids = aromatic_amino_acids;
            }

            public String getGlycine() {
                return glycine;
            }

            public void setGlycine(String glycine) {
                this.glycine = glycine;
            }

            public String getAspartic_acid() {
                return aspartic_acid;
            }

            public void setAspartic_acid(String aspartic_acid) {
                this.aspartic_acid = aspartic_acid;
            }

            public String getSerine() {
                return serine;
            }

            public void setSerine(String serine) {
                this.serine = serine;
            }
        }

        /**
         * Thirteen String fields including chrome. MineralsBean has the same thirteen, while
         * MineralsIngredientBean has twelve.
         */
        public static class MineralsUnitBean {
            private String fluorine;
            private String selenium;
            /**
             * Present in MineralsUnitBean and MineralsBean only; code looping over all three
             * mineral types cannot expect a getChrome on MineralsIngredientBean.
             */
            private String chrome;
            private String magnesium;
            private String hg;
            private String calcium;
            private String iron;
            private String copper;
            private String manganese;
            /**
             * The names kalium and phosphor are used as they stand across all three mineral types,
             * so searches for these fields must use these spellings.
             */
            private String kalium;
            private String zinc;
            private String phosphor;
            private String iodine;

            public String getFluorine() {
                return fluorine;
            }

            public void setFluorine(String fluorine) {
                this.fluorine = fluorine;
            }

            public String getSelenium() {
                return selenium;
            }

            public void setSelenium(String selenium) {
                this.selenium = selenium;
            }

            public String getChrome() {
                return chrome;
            }

            public void setChrome(String chrome) {
                this.chrome = chrome;
            }

            public String getMagnesium() {
                return magnesium;
            }

            public void setMagnesium(String magnesium) {
                this.magnesium = magnesium;
            }

            public String getHg() {
                return hg;
            }

            public void setHg(String hg) {
                this.hg = hg;
            }

            public String getCalcium() {
                return calcium;
            }

            public void setCalcium(String calcium) {
                this.calcium = calcium;
            }

            public String getIron() {
                return iron;
            }

            public void setIron(String iron) {
                this.iron = iron;
            }

            public String getCopper() {
                return copper;
            }

            public void setCopper(String copper) {
                this.copper = copper;
            }

            public String getManganese() {
                return manganese;
            }

            public void setManganese(String manganese) {
                this.manganese = manganese;
            }

            public String getKalium() {
                return kalium;
            }

            public void setKalium(String kalium) {
                this.kalium = kalium;
            }

            public String getZinc() {
                return zinc;
            }

            public void setZinc(String zinc) {
                this.zinc = zinc;
            }

            public String getPhosphor() {
                return phosphor;
            }

            public void setPhosphor(String phosphor) {
                this.phosphor = phosphor;
            }

            public String getIodine() {
                return iodine;
            }

            public void setIodine(String iodine) {
                this.iodine = iodine;
            }
        }

        /**
         * Sixteen String fields. VitaminIngredientBean and VitaminBean carry exactly the same
         * names.
         */
        public static class VitaminUnitBean {
            private String vitamin_d;
            private String vitamin_e;
            private String choline;
            private String pantothenic;
            /**
             * Held separately from vitamin_a and carotene in the same object; no conversion
             * between them happens here.
             */
            private String retinol;
            private String vitamin_c;
            private String thiamine;
            private String carotene;
            /**
             * Lactoflavin, folacin and pantothenic are used as they stand in all three vitamin
             * types; code matching nutrients by name must use these exact spellings.
             */
            private String lactoflavin;
            private String vitamin_b6;
            private String niacin;
            private String vitamin_a;
            private String folacin;
            private String biotin;
            private String vitamin_k;
            private String vitamin_b12;

            public String getVitamin_d() {
                return vitamin_d;
            }

            public void setVitamin_d(String vitamin_d) {
                this.vitamin_d = vitamin_d;
            }

            public String getVitamin_e() {
                return vitamin_e;
            }

            public void setVitamin_e(String vitamin_e) {
                this.vitamin_e = vitamin_e;
            }

            public String getCholine() {
                return choline;
            }

            public void setCholine(String choline) {
                this.choline = choline;
            }

            public String getPantothenic() {
                return pantothenic;
            }

            public void setPantothenic(String pantothenic) {
                this.pantothenic = pantothenic;
            }

            public String getRetinol() {
                return retinol;
            }

            public void setRetinol(String retinol) {
                this.retinol = retinol;
            }

            public String getVitamin_c() {
                return vitamin_c;
            }

            public void setVitamin_c(String vitamin_c) {
                this.vitamin_c = vitamin_c;
            }

            public String getThiamine() {
                return thiamine;
            }

            public void setThiamine(String thiamine) {
                this.thiamine = thiamine;
            }

            public String getCarotene() {
                return carotene;
            }

            public void setCarotene(String carotene) {
                this.carotene = carotene;
            }

            public String getLactoflavin() {
                return lactoflavin;
            }

            public void setLactoflavin(String lactoflavin) {
                this.lactoflavin = lactoflavin;
            }

            public String getVitamin_b6() {
                return vitamin_b6;
            }

            public void setVitamin_b6(String vitamin_b6) {
                this.vitamin_b6 = vitamin_b6;
            }

            public String getNiacin() {
                return niacin;
            }

            public void setNiacin(String niacin) {
                this.niacin = niacin;
            }

            public String getVitamin_a() {
                return vitamin_a;
            }

            public void setVitamin_a(String vitamin_a) {
                this.vitamin_a = vitamin_a;
            }

            public String getFolacin() {
                return folacin;
            }

            public void setFolacin(String folacin) {
                this.folacin = folacin;
            }

            public String getBiotin() {
                return biotin;
            }

            public void setBiotin(String biotin) {
                this.biotin = biotin;
            }

            public String getVitamin_k() {
                return vitamin_k;
            }

            public void setVitamin_k(String vitamin_k) {
                this.vitamin_k = vitamin_k;
            }

            public String getVitamin_b12() {
                return vitamin_b12;
            }

            public void setVitamin_b12(String vitamin_b12) {
                this.vitamin_b12 = vitamin_b12;
            }
        }

        /**
         * A field-for-field twin of MainUnitBean with the same eighteen names but a separate type.
         * Java does not let one be assigned to the other, so moving values means calling each
         * getter and setter in turn.
         */
        public static class MainIngredientBean {
            private String calory;
            private String fatty_acid;
            private String fiber_dietary;
            private String carbohydrate;
            private String protein;
            private String purine;
            private String natrium;
            private String mufa;
            private String sugar;
            private String dha;
            private String fat;
            private String ash;
            private String pufa;
            private String cholesterol;
            private String saturated_fat;
            private String gl;
            private String alcohol;
            private String gi;

            public String getCalory() {
                return calory;
            }

            public void setCalory(String calory) {
                this.calory = calory;
            }

            public String getFatty_acid() {
                return fatty_acid;
            }

            public void setFatty_acid(String fatty_acid) {
                this.fatty_acid = fatty_acid;
            }

            public String getFiber_dietary() {
                return fiber_dietary;
            }

            public void setFiber_dietary(String fiber_dietary) {
                this.fiber_dietary = fiber_dietary;
            }

            public String getCarbohydrate() {
                return carbohydrate;
            }

            public void setCarbohydrate(String carbohydrate) {
                this.carbohydrate = carbohydrate;
            }

            public String getProtein() {
                return protein;
            }

            public void setProtein(String protein) {
                this.protein = protein;
            }

            public String getPurine() {
                return purine;
            }

            public void setPurine(String purine) {
                this.purine = purine;
            }

            public String getNatrium() {
                return natrium;
            }

            public void setNatrium(String natrium) {
                this.natrium = natrium;
            }

            public String getMufa() {
                return mufa;
            }

            public void setMufa(String mufa) {
                this.mufa = mufa;
            }

            public String getSugar() {
                return sugar;
            }

            public void setSugar(String sugar) {
                this.sugar = sugar;
            }

            public String getDha() {
                return dha;
            }

            public void setDha(String dha) {
                this.dha = dha;
            }

            public String getFat() {
                return fat;
            }

            public void setFat(String fat) {
                this.fat = fat;
            }

            public String getAsh() {
                return ash;
            }

            public void setAsh(String ash) {
                this.ash = ash;
            }

            public String getPufa() {
                return pufa;
            }

            public void setPufa(String pufa) {
                this.pufa = pufa;
            }

            public String getCholesterol() {
                return cholesterol;
            }

            public void setCholesterol(String cholesterol) {
                this.cholesterol = cholesterol;
            }

            public String getSaturated_fat() {
                return saturated_fat;
            }

            public void setSaturated_fat(String saturated_fat) {
                this.saturated_fat = saturated_fat;
            }

            public String getGl() {
                return gl;
            }

            public void setGl(String gl) {
                this.gl = gl;
            }

            public String getAlcohol() {
                return alcohol;
            }

            public void setAlcohol(String alcohol) {
                this.alcohol = alcohol;
            }

            public String getGi() {
                return gi;
            }

            public void setGi(String gi) {
                this.gi = gi;
            }
        }

        /**
         * Twin of OtherUnitBean with the same twenty-three names. Like the other twins, it shares
         * no supertype with its counterparts, so no common interface lets one loop handle all
         * three.
         */
        public static class OtherIngredientBean {
            private String cystine;
            private String phenylalanine;
            private String leucine;
            private String histidine;
            private String lysine;
            private String sulfur_amino_acid;
            private String alanine;
            private String arginine;
            private String betaine;
            private String tryptophan;
            private String alcohol;
            private String valine;
            private String tyrosine;
            private String methionine;
            private String threonine;
            private String isoleucine;
            private String glutamate;
            private String proline;
            private String lutein_zeaxanthin;
            private String aromatic_amino_acids;
            private String glycine;
            private String aspartic_acid;
            private String serine;

            public String getCystine() {
                return cystine;
            }

            public void setCystine(String cystine) {
                this.cystine = cystine;
            }

            public String getPhenylalanine() {
                return phenylalanine;
            }

            public void setPhenylalanine(String phenylalanine) {
                this.phenylalanine = phenylalanine;
            }

            public String getLeucine() {
                return leucine;
            }

            public void setLeucine(String leucine) {
                this.leucine = leucine;
            }

            public String getHistidine() {
                return histidine;
            }

            public void setHistidine(String histidine) {
                this.histidine = histidine;
            }

            public String getLysine() {
                return lysine;
            }

            public void setLysine(String lysine) {
                this.lysine = lysine;
            }

            public String getSulfur_amino_acid() {
                return sulfur_amino_acid;
            }

            public void setSulfur_amino_acid(String sulfur_amino_acid) {
                this.sulfur_amino_acid = sulfur_amino_acid;
            }

            public String getAlanine() {
                return alanine;
            }

            public void setAlanine(String alanine) {
                this.alanine = alanine;
            }

            public String getArginine() {
                return arginine;
            }

            public void setArginine(String arginine) {
                this.arginine = arginine;
            }

            public String getBetaine() {
                return betaine;
            }

            public void setBetaine(String betaine) {
                this.betaine = betaine;
            }

            public String getTryptophan() {
                return tryptophan;
            }

            public void setTryptophan(String tryptophan) {
                this.tryptophan = tryptophan;
            }

            public String getAlcohol() {
                return alcohol;
            }

            public void setAlcohol(String alcohol) {
                this.alcohol = alcohol;
            }

            public String getValine() {
                return valine;
            }

            public void setValine(String valine) {
                this.valine = valine;
            }

            public String getTyrosine() {
                return tyrosine;
            }

            public void setTyrosine(String tyrosine) {
                this.tyrosine = tyrosine;
            }

            public String getMethionine() {
                return methionine;
            }

            public void setMethionine(String methionine) {
                this.methionine = methionine;
            }

            public String getThreonine() {
                return threonine;
            }

            public void setThreonine(String threonine) {
                this.threonine = threonine;
            }

            public String getIsoleucine() {
                return isoleucine;
            }

            public void setIsoleucine(String isoleucine) {
                this.isoleucine = isoleucine;
            }

            public String getGlutamate() {
                return glutamate;
            }

            public void setGlutamate(String glutamate) {
                this.glutamate = glutamate;
            }

            public String getProline() {
                return proline;
            }

            public void setProline(String proline) {
                this.proline = proline;
            }

            public String getLutein_zeaxanthin() {
                return lutein_zeaxanthin;
            }

            public void setLutein_zeaxanthin(String lutein_zeaxanthin) {
                this.lutein_zeaxanthin = lutein_zeaxanthin;
            }

            public String getAromatic_amino_acids() {
                return aromatic_amino_acids;
            }

            public void setAromatic_amino_acids(String aromatic_amino_acids) {
                this.aromatic_amino_acids = aromatic_amino_acids;
            }

            public String getGlycine() {
                return glycine;
            }

            public void setGlycine(String glycine) {
                this.glycine = glycine;
            }

            public String getAspartic_acid() {
                return aspartic_acid;
            }

            public void setAspartic_acid(String aspartic_acid) {
                this.aspartic_acid = aspartic_acid;
            }

            public String getSerine() {
                return serine;
            }

            public void setSerine(String serine) {
                this.serine = serine;
            }
        }

        /**
         * Twelve fields, one fewer than the other mineral types because chrome is absent. Every
         * remaining field matches a name in MineralsUnitBean.
         */
        public static class MineralsIngredientBean {
            private String fluorine;
            private String selenium;
            private String magnesium;
            private String hg;
            private String calcium;
            private String iron;
            private String copper;
            private String manganese;
            private String kalium;
            private String zinc;
            private String phosphor;
            private String iodine;

            public String getFluorine() {
                return fluorine;
            }

            public void setFluorine(String fluorine) {
                this.fluorine = fluorine;
            }

            public String getSelenium() {
                return selenium;
            }

            public void setSelenium(String selenium) {
                this.selenium = selenium;
            }

            public String getMagnesium() {
                return magnesium;
            }

            public void setMagnesium(String magnesium) {
                this.magnesium = magnesium;
            }

            public String getHg() {
                return hg;
            }

            public void setHg(String hg) {
                this.hg = hg;
            }

            public String getCalcium() {
                return calcium;
            }

            public void setCalcium(String calcium) {
                this.calcium = calcium;
            }

            public String getIron() {
                return iron;
            }

            public void setIron(String iron) {
                this.iron = iron;
            }

            public String getCopper() {
                return copper;
            }

            public void setCopper(String copper) {
                this.copper = copper;
            }

            public String getManganese() {
                return manganese;
            }

            public void setManganese(String manganese) {
                this.manganese = manganese;
            }

            public String getKalium() {
                return kalium;
            }

            public void setKalium(String kalium) {
                this.kalium = kalium;
            }

            public String getZinc() {
                return zinc;
            }

            public void setZinc(String zinc) {
                this.zinc = zinc;
            }

            public String getPhosphor() {
                return phosphor;
            }

            public void setPhosphor(String phosphor) {
                this.phosphor = phosphor;
            }

            public String getIodine() {
                return iodine;
            }

            public void setIodine(String iodine) {
                this.iodine = iodine;
            }
        }

        /**
         * Twin of VitaminUnitBean with the same sixteen names; nothing here fills one from the
         * other.
         */
        public static class VitaminIngredientBean {
            private String vitamin_d;
            private String vitamin_e;
            private String choline;
            private String pantothenic;
            private String retinol;
            private String vitamin_c;
            private String thiamine;
            private String carotene;
            private String lactoflavin;
            private String vitamin_b6;
            private String niacin;
            private String vitamin_a;
            private String folacin;
            private String biotin;
            private String vitamin_k;
            private String vitamin_b12;

            public String getVitamin_d() {
                return vitamin_d;
            }

            public void setVitamin_d(String vitamin_d) {
                this.vitamin_d = vitamin_d;
            }

            public String getVitamin_e() {
                return vitamin_e;
            }

            public void setVitamin_e(String vitamin_e) {
                this.vitamin_e = vitamin_e;
            }

            public String getCholine() {
                return choline;
            }

            public void setCholine(String choline) {
                this.choline = choline;
            }

            public String getPantothenic() {
                return pantothenic;
            }

            public void setPantothenic(String pantothenic) {
                this.pantothenic = pantothenic;
            }

            public String getRetinol() {
                return retinol;
            }

            public void setRetinol(String retinol) {
                this.retinol = retinol;
            }

            public String getVitamin_c() {
                return vitamin_c;
            }

            public void setVitamin_c(String vitamin_c) {
                this.vitamin_c = vitamin_c;
            }

            public String getThiamine() {
                return thiamine;
            }

            public void setThiamine(String thiamine) {
                this.thiamine = thiamine;
            }

            public String getCarotene() {
                return carotene;
            }

            public void setCarotene(String carotene) {
                this.carotene = carotene;
            }

            public String getLactoflavin() {
                return lactoflavin;
            }

            public void setLactoflavin(String lactoflavin) {
                this.lactoflavin = lactoflavin;
            }

            public String getVitamin_b6() {
                return vitamin_b6;
            }

            public void setVitamin_b6(String vitamin_b6) {
                this.vitamin_b6 = vitamin_b6;
            }

            public String getNiacin() {
                return niacin;
            }

            public void setNiacin(String niacin) {
                this.niacin = niacin;
            }

            public String getVitamin_a() {
                return vitamin_a;
            }

            public void setVitamin_a(String vitamin_a) {
                this.vitamin_a = vitamin_a;
            }

            public String getFolacin() {
                return folacin;
            }

            public void setFolacin(String folacin) {
                this.folacin = folacin;
            }

            public String getBiotin() {
                return biotin;
            }

            public void setBiotin(String biotin) {
                this.biotin = biotin;
            }

            public String getVitamin_k() {
                return vitamin_k;
            }

            public void setVitamin_k(String vitamin_k) {
                this.vitamin_k = vitamin_k;
            }

            public String getVitamin_b12() {
                return vitamin_b12;
            }

            public void setVitamin_b12(String vitamin_b12) {
                this.vitamin_b12 = vitamin_b12;
            }
        }

        /**
         * Eleven String fields that mix names found in the Main types (calory, carbohydrate, fat,
         * protein, sugar, natrium, fiber_dietary, gl, gi) with magnesium from the mineral types
         * and fructose, which appears only here.
         */
        public static class LightBean {
            /**
             * The only fructose field in the whole tree. Code that reads it must go through
             * getIngredient_section().getLight(), and both calls can return null.
             */
            private String fructose;
            private String calory;
            private String fiber_dietary;
            private String sugar;
            private String carbohydrate;
            private String protein;
            /**
             * Same name as a field in every mineral type, but held in a separate object, so the
             * two values can differ.
             */
            private String magnesium;
            private String natrium;
            private String fat;
            private String gl;
            private String gi;

            public String getFructose() {
                return fructose;
            }

            public void setFructose(String fructose) {
                this.fructose = fructose;
            }

            public String getCalory() {
                return calory;
            }

            public void setCalory(String calory) {
                this.calory = calory;
            }

            public String getFiber_dietary() {
                return fiber_dietary;
            }

            public void setFiber_dietary(String fiber_dietary) {
                this.fiber_dietary = fiber_dietary;
            }

            public String getSugar() {
                return sugar;
            }

            public void setSugar(String sugar) {
                this.sugar = sugar;
            }

            public String getCarbohydrate() {
                return carbohydrate;
            }

            public void setCarbohydrate(String carbohydrate) {
                this.carbohydrate = carbohydrate;
            }

            public String getProtein() {
                return protein;
            }

            public void setProtein(String protein) {
                this.protein = protein;
            }

            public String getMagnesium() {
                return magnesium;
            }

            public void setMagnesium(String magnesium) {
                this.magnesium = magnesium;
            }

            public String getNatrium() {
                return natrium;
            }

            public void setNatrium(String natrium) {
                this.natrium = natrium;
            }

            public String getFat() {
                return fat;
            }

            public void setFat(String fat) {
                this.fat = fat;
            }

            public String getGl() {
                return gl;
            }

            public void setGl(String gl) {
                this.gl = gl;
            }

            public String getGi() {
                return gi;
            }

            public void setGi(String gi) {
                this.gi = gi;
            }
        }

        /**
         * A third type with the Main field set; a value set here does not reach MainUnitBean or
         * MainIngredientBean.
         */
        public static class MainBean {
            private String calory;
            private String fatty_acid;
            private String fiber_dietary;
            private String carbohydrate;
            private String protein;
            private String purine;
            private String natrium;
            private String mufa;
            private String sugar;
            private String dha;
            private String fat;
            private String ash;
            private String pufa;
            private String cholesterol;
            private String saturated_fat;
            private String gl;
            private String alcohol;
            private String gi;

            public String getCalory() {
                return calory;
            }

            public void setCalory(String calory) {
                this.calory = calory;
            }

            public String getFatty_acid() {
                return fatty_acid;
            }

            public void setFatty_acid(String fatty_acid) {
                this.fatty_acid = fatty_acid;
            }

            public String getFiber_dietary() {
                return fiber_dietary;
            }

            public void setFiber_dietary(String fiber_dietary) {
                this.fiber_dietary = fiber_dietary;
            }

            public String getCarbohydrate() {
                return carbohydrate;
            }

            public void setCarbohydrate(String carbohydrate) {
                this.carbohydrate = carbohydrate;
            }

            public String getProtein() {
                return protein;
            }

            public void setProtein(String protein) {
                this.protein = protein;
            }

            public String getPurine() {
                return purine;
            }

            public void setPurine(String purine) {
                this.purine = purine;
            }

            public String getNatrium() {
                return natrium;
            }

            public void setNatrium(String natrium) {
                this.natrium = natrium;
            }

            public String getMufa() {
                return mufa;
            }

            public void setMufa(String mufa) {
                this.mufa = mufa;
            }

            public String getSugar() {
                return sugar;
            }

            public void setSugar(String sugar) {
                this.sugar = sugar;
            }

            public String getDha() {
                return dha;
            }

            public void setDha(String dha) {
                this.dha = dha;
            }

            public String getFat() {
                return fat;
            }

            public void setFat(String fat) {
                this.fat = fat;
            }

            public String getAsh() {
                return ash;
            }

            public void setAsh(String ash) {
                this.ash = ash;
            }

            public String getPufa() {
                return pufa;
            }

            public void setPufa(String pufa) {
                this.pufa = pufa;
            }

            public String getCholesterol() {
                return cholesterol;
            }

            public void setCholesterol(String cholesterol) {
                this.cholesterol = cholesterol;
            }

            public String getSaturated_fat() {
                return saturated_fat;
            }

            public void setSaturated_fat(String saturated_fat) {
                this.saturated_fat = saturated_fat;
            }

            public String getGl() {
                return gl;
            }

            public void setGl(String gl) {
                this.gl = gl;
            }

            public String getAlcohol() {
                return alcohol;
            }

            public void setAlcohol(String alcohol) {
                this.alcohol = alcohol;
            }

            public String getGi() {
                return gi;
            }

            public void setGi(String gi) {
                this.gi = gi;
            }
        }

        /**
         * A third type with the Other field set, independent of OtherUnitBean and
         * OtherIngredientBean.
         */
        public static class OtherBean {
            private String cystine;
            private String phenylalanine;
            private String leucine;
            private String histidine;
            private String lysine;
            private String sulfur_amino_acid;
            private String alanine;
            private String arginine;
            private String betaine;
            private String tryptophan;
            private String alcohol;
            private String valine;
            private String tyrosine;
            private String methionine;
            private String threonine;
            private String isoleucine;
            private String glutamate;
            private String proline;
            private String lutein_zeaxanthin;
            private String aromatic_amino_acids;
            private String glycine;
            private String aspartic_acid;
            private String serine;

            public String getCystine() {
                return cystine;
            }

            public void setCystine(String cystine) {
                this.cystine = cystine;
            }

            public String getPhenylalanine() {
                return phenylalanine;
            }

            public void setPhenylalanine(String phenylalanine) {
                this.phenylalanine = phenylalanine;
            }

            public String getLeucine() {
                return leucine;
            }

            public void setLeucine(String leucine) {
                this.leucine = leucine;
            }

            public String getHistidine() {
                return histidine;
            }

            public void setHistidine(String histidine) {
                this.histidine = histidine;
            }

            public String getLysine() {
                return lysine;
            }

            public void setLysine(String lysine) {
                this.lysine = lysine;
            }

            public String getSulfur_amino_acid() {
                return sulfur_amino_acid;
            }

            public void setSulfur_amino_acid(String sulfur_amino_acid) {
                this.sulfur_amino_acid = sulfur_amino_acid;
            }

            public String getAlanine() {
                return alanine;
            }

            public void setAlanine(String alanine) {
                this.alanine = alanine;
            }

            public String getArginine() {
                return arginine;
            }

            public void setArginine(String arginine) {
                this.arginine = arginine;
            }

            public String getBetaine() {
                return betaine;
            }

            public void setBetaine(String betaine) {
                this.betaine = betaine;
            }

            public String getTryptophan() {
                return tryptophan;
            }

            public void setTryptophan(String tryptophan) {
                this.tryptophan = tryptophan;
            }

            public String getAlcohol() {
                return alcohol;
            }

            public void setAlcohol(String alcohol) {
                this.alcohol = alcohol;
            }

            public String getValine() {
                return valine;
            }

            public void setValine(String valine) {
                this.valine = valine;
            }

            public String getTyrosine() {
                return tyrosine;
            }

            public void setTyrosine(String tyrosine) {
                this.tyrosine = tyrosine;
            }

            public String getMethionine() {
                return methionine;
            }

            public void setMethionine(String methionine) {
                this.methionine = methionine;
            }

            public String getThreonine() {
                return threonine;
            }

            public void setThreonine(String threonine) {
                this.threonine = threonine;
            }

            public String getIsoleucine() {
                return isoleucine;
            }

            public void setIsoleucine(String isoleucine) {
                this.isoleucine = isoleucine;
            }

            public String getGlutamate() {
                return glutamate;
            }

            public void setGlutamate(String glutamate) {
                this.glutamate = glutamate;
            }

            public String getProline() {
                return proline;
            }

            public void setProline(String proline) {
                this.proline = proline;
            }

            public String getLutein_zeaxanthin() {
                return lutein_zeaxanthin;
            }

            public void setLutein_zeaxanthin(String lutein_zeaxanthin) {
                this.lutein_zeaxanthin = lutein_zeaxanthin;
            }

            public String getAromatic_amino_acids() {
                return aromatic_amino_acids;
            }

            public void setAromatic_amino_acids(String aromatic_amino_acids) {
                this.aromatic_amino_acids = aromatic_amino_acids;
            }

            public String getGlycine() {
                return glycine;
            }

            public void setGlycine(String glycine) {
                this.glycine = glycine;
            }

            public String getAspartic_acid() {
                return aspartic_acid;
            }

            public void setAspartic_acid(String aspartic_acid) {
                this.aspartic_acid = aspartic_acid;
            }

            public String getSerine() {
                return serine;
            }

            public void setSerine(String serine) {
                this.serine = serine;
            }
        }

        /**
         * Thirteen fields including chrome, matching MineralsUnitBean name for name.
         */
        public static class MineralsBean {
            private String fluorine;
            private String selenium;
            private String chrome;
            private String magnesium;
            private String hg;
            private String calcium;
            private String iron;
            private String copper;
            private String manganese;
            private String kalium;
            private String zinc;
            private String phosphor;
            private String iodine;

            public String getFluorine() {
                return fluorine;
            }

            public void setFluorine(String fluorine) {
                this.fluorine = fluorine;
            }

            public String getSelenium() {
                return selenium;
            }

            public void setSelenium(String selenium) {
                this.selenium = selenium;
            }

            public String getChrome() {
                return chrome;
            }

            public void setChrome(String chrome) {
                this.chrome = chrome;
            }

            public String getMagnesium() {
                return magnesium;
            }

            public void setMagnesium(String magnesium) {
                this.magnesium = magnesium;
            }

            public String getHg() {
                return hg;
            }

            public void setHg(String hg) {
                this.hg = hg;
            }

            public String getCalcium() {
                return calcium;
            }

            public void setCalcium(String calcium) {
                this.calcium = calcium;
            }

            public String getIron() {
                return iron;
            }

            public void setIron(String iron) {
                this.iron = iron;
            }

            public String getCopper() {
                return copper;
            }

            public void setCopper(String copper) {
                this.copper = copper;
            }

            public String getManganese() {
                return manganese;
            }

            public void setManganese(String manganese) {
                this.manganese = manganese;
            }

            public String getKalium() {
                return kalium;
            }

            public void setKalium(String kalium) {
                this.kalium = kalium;
            }

            public String getZinc() {
                return zinc;
            }

            public void setZinc(String zinc) {
                this.zinc = zinc;
            }

            public String getPhosphor() {
                return phosphor;
            }

            public void setPhosphor(String phosphor) {
                this.phosphor = phosphor;
            }

            public String getIodine() {
                return iodine;
            }

            public void setIodine(String iodine) {
                this.iodine = iodine;
            }
        }

        /**
         * A third type with the Vitamin field set, independent of the other two.
         */
        public static class VitaminBean {
            private String vitamin_d;
            private String vitamin_e;
            private String choline;
            private String pantothenic;
            private String retinol;
            private String vitamin_c;
            private String thiamine;
            private String carotene;
            private String lactoflavin;
            private String vitamin_b6;
            private String niacin;
            private String vitamin_a;
            private String folacin;
            private String biotin;
            private String vitamin_k;
            private String vitamin_b12;

            public String getVitamin_d() {
                return vitamin_d;
            }

            public void setVitamin_d(String vitamin_d) {
                this.vitamin_d = vitamin_d;
            }

            public String getVitamin_e() {
                return vitamin_e;
            }

            public void setVitamin_e(String vitamin_e) {
                this.vitamin_e = vitamin_e;
            }

            public String getCholine() {
                return choline;
            }

            public void setCholine(String choline) {
                this.choline = choline;
            }

            public String getPantothenic() {
                return pantothenic;
            }

            public void setPantothenic(String pantothenic) {
                this.pantothenic = pantothenic;
            }

            public String getRetinol() {
                return retinol;
            }

            public void setRetinol(String retinol) {
                this.retinol = retinol;
            }

            public String getVitamin_c() {
                return vitamin_c;
            }

            public void setVitamin_c(String vitamin_c) {
                this.vitamin_c = vitamin_c;
            }

            public String getThiamine() {
                return thiamine;
            }

            public void setThiamine(String thiamine) {
                this.thiamine = thiamine;
            }

            public String getCarotene() {
                return carotene;
            }

            public void setCarotene(String carotene) {
                this.carotene = carotene;
            }

            public String getLactoflavin() {
                return lactoflavin;
            }

            public void setLactoflavin(String lactoflavin) {
                this.lactoflavin = lactoflavin;
            }

            public String getVitamin_b6() {
                return vitamin_b6;
            }

            public void setVitamin_b6(String vitamin_b6) {
                this.vitamin_b6 = vitamin_b6;
            }

            public String getNiacin() {
                return niacin;
            }

            public void setNiacin(String niacin) {
                this.niacin = niacin;
            }

            public String getVitamin_a() {
                return vitamin_a;
            }

            public void setVitamin_a(String vitamin_a) {
                this.vitamin_a = vitamin_a;
            }

            public String getFolacin() {
                return folacin;
            }

            public void setFolacin(String folacin) {
                this.folacin = folacin;
            }

            public String getBiotin() {
                return biotin;
            }

            public void setBiotin(String biotin) {
                this.biotin = biotin;
            }

            public String getVitamin_k() {
                return vitamin_k;
            }

            public void setVitamin_k(String vitamin_k) {
                this.vitamin_k = vitamin_k;
            }

            public String getVitamin_b12() {
                return vitamin_b12;
            }

            public void setVitamin_b12(String vitamin_b12) {
                this.vitamin_b12 = vitamin_b12;
            }
        }
    }

    /**
     * Holds two separately typed pairs. Either one can be null on its own, so a caller showing
     * both checks each.
     */
    public static class GlycemicSectionBean {
        private GiBean gi;
        private GlBean gl;

        public GiBean getGi() {
            return gi;
        }

        public GlBean getGl() {
            return gl;
        }

        public void setGi(GiBean gi) {
            this.gi = gi;
        }

        public void setGl(GlBean gl) {
            this.gl = gl;
        }

        /**
         * A label/value pair in which both parts are strings. Comparing values needs parsing
         * first; for example "55" and "7" compare as text with "55" first, but as numbers 7 is
         * smaller.
         */
        public static class GiBean {
            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public String getValue() {
                return value;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same shape as GiBean but a distinct type, so a GiBean cannot be passed to setGl or the
         * other way round without copying fields.
         */
        public static class GlBean {
            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public String getValue() {
                return value;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Wraps only a list of UnitsBean entries, and the list may be null or empty.
     */
    public static class UnitSectionBean {

        private List<UnitsBean> units;

        public List<UnitsBean> getUnits() {
            return units;
        }

        public void setUnits(List<UnitsBean> units) {
            this.units = units;
        }

        /**
         * One serving unit: three strings (weight, eat_weight, calory), two strings (unit,
         * unit_name) and two ints (unit_id, amount). The ints read 0 when never set.
         */
        public static class UnitsBean {
            /**
             * Stored as text alongside eat_weight. Any ratio must be parsed and computed by the
             * caller: "80" over "100" gives 0.8, while a weight of "0" gives Infinity under double
             * division instead of an exception.
             */
            private String weight;
            private String eat_weight;
            /**
             * Another calory string, separate from the ones in CalorySectionBean and the Main
             * types; nothing keeps them in step.
             */
            private String calory;
            /**
             * Both unit and unit_name are free strings, and no rule in this class relates them to
             * each other or to unit_id.
             */
            private String unit;
            /**
             * Defaults to 0, so a missing id and an id of 0 look the same.
             */
            private int unit_id;
            /**
             * A primitive int, so it holds whole numbers only; a fractional amount has to be
             * rounded or rejected before setAmount is called.
             */
            private int amount;
            private String unit_name;

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getEat_weight() {
                return eat_weight;
            }

            public void setEat_weight(String eat_weight) {
                this.eat_weight = eat_weight;
            }

            public String getCalory() {
                return calory;
            }

            public void setCalory(String calory) {
                this.calory = calory;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(int unit_id) {
                this.unit_id = unit_id;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }
        }
    }

    /**
     * Six fields: five strings and the int health_light. Nothing here links health_label to
     * health_light.
     */
    public static class BasicSectionBean {
        /**
         * Two separate image URL strings; either can be null while the other is set.
         */
        private String large_image_url;
        private String name;
        private String suggest;
        private String thumb_image_url;
        private String health_label;
        /**
         * Any int is accepted by setHealth_light, including negatives, and an unset value reads 0.
         */
        private int health_light;

        public String getHealth_label() {
            return health_label;
        }

        public int getHealth_light() {
            return health_light;
        }

        public String getLarge_image_url() {
            return large_image_url;
        }

        public String getName() {
            return name;
        }

        public String getSuggest() {
            return suggest;
        }

        public String getThumb_image_url() {
            return thumb_image_url;
        }

        public void setHealth_label(String health_label) {
            this.health_label = health_label;
        }

        public void setHealth_light(int health_light) {
            this.health_light = health_light;
        }

        public void setLarge_image_url(String large_image_url) {
            this.large_image_url = large_image_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public void setThumb_image_url(String thumb_image_url) {
            this.thumb_image_url = thumb_image_url;
        }
    }

    /**
     * Holds calory and joule as independent strings. Setting calory to "100" leaves joule as it
     * was, so a caller wanting them to agree must set both.
     */
    public static class CalorySectionBean {
        private String calory;
        private String joule;
        /**
         * Null until setRanking runs; reading getRanking().getCalory_rank() without a check throws
         * NullPointerException.
         */
        private RankingBean ranking;

        public String getCalory() {
            return calory;
        }

        public String getJoule() {
            return joule;
        }

        public RankingBean getRanking() {
            return ranking;
        }

        public void setCalory(String calory) {
            this.calory = calory;
        }

        public void setJoule(String joule) {
            this.joule = joule;
        }

        public void setRanking(RankingBean ranking) {
            this.ranking = ranking;
        }

        /**
         * Three fields: calory_rank and id as ints, name as a string. Unset ints read 0.
         */
        public static class RankingBean {
            private int calory_rank;
            private int id;
            private String name;

            public int getCalory_rank() {
                return calory_rank;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setCalory_rank(int calory_rank) {
                this.calory_rank = calory_rank;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * One scene entry with two strings, a boolean and two lists. The lists are independent and
     * either may be null.
     */
    public static class ScenesBean {
        /**
         * The wildcard type means elements come out as Object and must be cast by the reader.
         * Through this type nothing but null can be added, so a caller building the list fills a
         * concretely typed list first and then passes it to setFoods.
         */
        private List<?> foods;
        private String name;
        private String scene;
        /**
         * Defaults to false, so an entry whose suitability was never set reads as not suitable.
         */
        private boolean suitable;
        /**
         * Held by reference. The caller's list and this field share changes after setTags.
         */
        private List<String> tags;

        public List<?> getFoods() {
            return foods;
        }

        public String getName() {
            return name;
        }

        public String getScene() {
            return scene;
        }

        public List<String> getTags() {
            return tags;
        }

        /**
         * Uses the plain "is" prefix for its boolean, unlike the doubled isIs_ getters on the
         * outer class.
         */
        public boolean isSuitable() {
            return suitable;
        }

        /**
         * Accepts a list of any element type and stores it as is, so a caller may hand in
         * different element types on different calls without a compile error.
         */
        public void setFoods(List<?> foods) {
            this.foods = foods;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public void setSuitable(boolean suitable) {
            this.suitable = suitable;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
