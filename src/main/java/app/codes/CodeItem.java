package app.codes;

/**
 * Card item of the code list. Contain detail information.
 */
public class CodeItem {

  public String code;
  public String description;

  /**
   * Both fields stay null until their setters are called. ListCodeActivity fills them right after
   * it creates the item.
   */
  public CodeItem () {
  }

  public String getDescription () {
    return description;
  }

  public String getCode () {
    return code;
  }

  public void setDescription (String description) {
    this.description = description;
  }

  public void setCode (String code) {
    this.code = code;
  }
}
