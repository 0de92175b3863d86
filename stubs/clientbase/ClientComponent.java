// Stand-in for the services client library's client component.
package clientbase;

public interface ClientComponent {
}
