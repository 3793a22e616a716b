package com.norveto.ppscale.business.v4;

public class ProtocalV4DataHelper {
}
