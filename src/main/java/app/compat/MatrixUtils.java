package app.compat;

import android.opengl.Matrix;

/** Compatibility helpers for {@link android.opengl.Matrix}. */
public abstract class MatrixUtils {

  /** Rotates the matrix about the point (0.5, 0.5). */
  public static void rotateAboutCenter(float[] matrix, float angle) {
    // Translate, rotate about z, then translate back. This order makes (0.5, 0.5) the pivot
    // instead of the origin.
    Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f);
    Matrix.rotateM(matrix, 0, angle, 0.0f, 0.0f, 1.0f);
    Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f);
  }

  /** Vertically flips the matrix about the line y = 0.5. */
  public static void flipVertically(float[] matrix) {
    // Scaling y by -1 between the translations maps y to 1 - y; for example, 0.2 becomes 0.8.
    Matrix.translateM(matrix, 0, 0.0f, 0.5f, 0.0f);
    Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f);
    Matrix.translateM(matrix, 0, -0.0f, -0.5f, 0.0f);
  }
}
