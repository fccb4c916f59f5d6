/*
 * Declares no fields or methods, so its instances carry no data.
 */
package garnelor.edukeda.com.Model;

public class Board_model {
}
