package d.a.a;

/**
 * Stand-in for the rating-dialog library, which no registry serves: told of a rating below the
 * bound set with b_2.a(int).
 */
public interface c_2 {
  void c (int rate);
}
