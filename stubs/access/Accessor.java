// Stand-in for the JSON library's reflection accessor.
package access;

public final class Accessor {
}
