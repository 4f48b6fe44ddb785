// Stand-in for Minecraft: a stack of translations and scales; a translation is scaled by the scale in force.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new float[] {0, 0, 0, 1, 1, 1});
    }

    /** The pose in force: translation x, y, z, then scale x, y, z. */
    public float[] last() {
        return stack.peek();
    }

    public void m_85836_() {
        stack.push(stack.peek().clone());
    }

    public void m_85849_() {
        stack.pop();
    }

    public void m_252880_(float x, float y, float z) {
        float[] pose = stack.peek();
        pose[0] += pose[3] * x;
        pose[1] += pose[4] * y;
        pose[2] += pose[5] * z;
    }

    public void m_85841_(float x, float y, float z) {
        float[] pose = stack.peek();
        pose[3] *= x;
        pose[4] *= y;
        pose[5] *= z;
    }
}
