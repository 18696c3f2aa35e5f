/*
 * Encrypts or decrypts by xor with a repeating six-character key; the character at index 7 uses
 * key[7 % 6], that is key[1].
 */
package me.drararel;

public class Connection
{
	public static int b = 0;

	private static final char[] key = { 'S', 'e', 'c', 'u', 'r', 'e' };

	// xor with the key: the same call encrypts and decrypts
	public static String encryptDecrypt(String input)
	{
		StringBuilder output = new StringBuilder();
		for (int i = 0; i < input.length(); i++)
		{
			output.append((char) (input.charAt(i) ^ key[i % key.length]));
		}
		return output.toString();
	}
}
