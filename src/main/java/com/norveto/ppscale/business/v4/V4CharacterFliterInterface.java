package com.norveto.ppscale.business.v4;

public interface V4CharacterFliterInterface {
}
