/*
 * Holds one list of chat_list entries, exposed by its only getter.
 */
package garnelor.edukeda.com.Model;

import java.util.ArrayList;

public class Chat_model {
    ArrayList<chat_list> chat_list;

    public ArrayList<chat_list> getChat_list() {
        return chat_list;
    }
}
