// Stand-in for an ads SDK internal that the engine takes as an input (play-services-ads is not served).
package W1;

public final class a_2 {
}
