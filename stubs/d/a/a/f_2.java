package d.a.a;

/**
 * Stand-in for the rating-dialog library, which no registry serves: told of a rating at or above
 * the bound set with b_2.a(int).
 */
public interface f_2 {
  void b (int rate);
}
