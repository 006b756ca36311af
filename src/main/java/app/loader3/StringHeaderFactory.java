/*
 * Wraps one string with value-based equality, hashing and a readable toString; for example, value
 * abc prints StringHeaderFactory{value='abc'}.
 */
package app.loader3;

public final class StringHeaderFactory
{

    public final String value;

    public StringHeaderFactory(String value)
    {
        this.value = value;
    }

    /**
     * A null value throws here and in hashCode.
     */
    public final boolean equals(Object other) {
        if (other instanceof StringHeaderFactory) {
            StringHeaderFactory another = (StringHeaderFactory) other;
            return this.value.equals((Object) another.value);
        }

        return false;
    }

    public final int hashCode()
    {
        return value.hashCode();
    }

    public final String toString()
    {
        return (new StringBuilder("StringHeaderFactory{value='")).append(value).append('\'').append('}').toString();
    }

}
