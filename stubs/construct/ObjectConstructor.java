// Stand-in for the JSON library's object constructor.
package construct;

public interface ObjectConstructor {
    Object construct();
}
