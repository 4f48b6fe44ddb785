package com.priberex.horizontaladvancements;

import net.minecraftforge.fml.common.Mod;

/**
 * Horizontal Advancements - Spreads Advancements out on the Advancements Page to prevent overlap.
 */
@Mod("horizontal_advancements")
public class HorizontalAdvancements {

    public static final String MOD_ID = "horizontal_advancements";

}
