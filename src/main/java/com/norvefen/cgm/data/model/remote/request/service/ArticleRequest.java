/*
 * Holds the key strings a caller passes to pick one article, with no instance state. A constant's
 * Java name need not match its string: PreventShedGuide sends AvoidCgmDetachment.
 */
package com.norvefen.cgm.data.model.remote.request.service;

/**
 * Only public static constants are declared, so the class is used through its names and never
 * needs an instance.
 */
public class ArticleRequest {

    /**
     * 营养饮食入口宣教
     * */
    public static final String IntroductionSugarControllDiet = "IntroductionSugarControllDiet";
    /**
     * TIR详细解读
     * */
    public static final String TirDetailedIntroduction = "TirDetailedIntroduction";
    /**
     * 防脱落指南
     * */
    public static final String PreventShedGuide = "AvoidCgmDetachment";
    /**
     * 监测精确度的科学性
     * */
    public static final String MonitoringPrinciple = "MonitoringPrinciple";

    public static final String AddDesktopWidget = "AddDesktopWidget";

    public static final String ExplainCgmArrow  ="ExplainCgmArrow";
}
