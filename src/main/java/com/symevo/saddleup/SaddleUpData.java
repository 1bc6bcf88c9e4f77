/*
 * Holds one Boolean key, registered against Deer through class_2945.method_12791 when the class
 * loads, for shared use.
 */
package com.symevo.saddleup;

import com.starfish_studios.naturalist.common.entity.Deer;

import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public final class SaddleUpData {
    public static final class_2940<Boolean> DEER_SADDLED =
            class_2945.method_12791(Deer.class, class_2943.field_13323);

    private SaddleUpData() {
    }
}
