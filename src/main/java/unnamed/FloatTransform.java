package unnamed;

/**
 * Declares a pair of float-to-float mappings, forward and inverse.
 */
public interface FloatTransform {
   float forward(float value);

   float inverse(float value);
}
