// Stand-in for Blaze3D's MatrixStack; the stand-in GUI draws in screen coordinates, so it holds no transform.
package com.mojang.blaze3d.matrix;

public class MatrixStack {
}
